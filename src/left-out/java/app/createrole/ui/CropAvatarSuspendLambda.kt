// SuspendLambda 在标准库中为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.createrole.ui

import androidx.compose.foundation.gestures.t_2
import androidx.navigation.NavController
import app.tracking.Base64Cache
import app.tracking.ImageDownloadResult
import app.tracking.ImageDownloader
import com.dalmeren.phantombox.navigation.CroppingAvatarDestination
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// 包 app.createrole.ui
class CropAvatarSuspendLambda(val uiState: CreateRoleUiState, val navController: NavController, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Keeps the original URL across the download suspension so the label 1 path can fall back to
     * it.
     */
    var savedUrl: String? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var imageUrl: String
        if (label == 0) {
            result.getOrThrow()
            // Throws if the state has no avatar, so callers must set one before launching.
            val avatarFile = uiState.avatar!!
            imageUrl = avatarFile.url
            // 不是 data URL 时先下载图片，再转成 data URL
            if (!imageUrl.startsWith("data:image/")) {
                // The label and the saved URL are set before the download starts, because a
                // suspended download resumes through invokeSuspend with label 1.
                label = 1; this.savedUrl = imageUrl
                val dl = (suspend { ImageDownloader.downloadImageOnly(imageUrl) }).startCoroutineUninterceptedOrReturn(this)
                if (dl === suspended) return suspended
                // A null download result leaves imageUrl as the original URL, and that URL is
                // cached unchanged.
                val dr = dl as ImageDownloadResult?
                if (dr != null) imageUrl = t_2.m(dr.bytes, dr.mimeType)
            }

            val cacheId = "img_" + System.currentTimeMillis()
            Base64Cache.put(cacheId, imageUrl)
            // The cropping screen receives only the cache key, not the image. It starts from the
            // scale and offsets saved in the state.
            val route = CroppingAvatarDestination(id = cacheId, initialScale = uiState.avatarCroppingScale, initialOffsetX = uiState.avatarCroppingOffsetX, initialOffsetY = uiState.avatarCroppingOffsetY)
            navController.navigate(route)
            return kotlin.Unit
        } else if (label == 1) {
            // This is the resume path. It restores the saved URL, and a failed download is
            // rethrown by getOrThrow below.
            imageUrl = savedUrl!!
            val dr = result.getOrThrow() as ImageDownloadResult?
            if (dr != null) imageUrl = t_2.m(dr.bytes, dr.mimeType)
        } else { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }
        // Same caching and navigation as the path that did not suspend.
        val cacheId = "img_" + System.currentTimeMillis()
        Base64Cache.put(cacheId, imageUrl)
        val route = CroppingAvatarDestination(id = cacheId, initialScale = uiState.avatarCroppingScale, initialOffsetX = uiState.avatarCroppingOffsetX, initialOffsetY = uiState.avatarCroppingOffsetY)
        navController.navigate(route)
        return kotlin.Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CropAvatarSuspendLambda(uiState, navController, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val created = create(p1 as CoroutineScope, p2 as Continuation<*>) as CropAvatarSuspendLambda
        return created.invokeSuspend(Result.success(Unit))
    }
}
