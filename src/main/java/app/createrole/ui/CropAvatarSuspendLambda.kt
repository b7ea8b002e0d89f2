/*
 * Prepares the current avatar for the cropping screen. A remote image is downloaded and turned
 * into a data URL, the result is stored in Base64Cache under a new key, and the app navigates to
 * the cropping destination with that key and the saved scale and offsets.
 */
package app.createrole.ui

import androidx.navigation.NavController
import app.tracking.Base64Cache
import app.tracking.downloadImage
import com.dalmeren.phantombox.navigation.CroppingAvatarDestination
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// 包 app.createrole.ui
class CropAvatarSuspendLambda(val uiState: CreateRoleUiState, val navController: NavController, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if no avatar is set, so callers must start this only when one exists.
        val avatarFile = uiState.avatar!!
        var imageUrl = avatarFile.url
        // 不是 data URL 时先下载图片，再转成 data URL
        if (!imageUrl.startsWith("data:image/")) {
            val dr = downloadImage(imageUrl)
            // If the download returns null, the original remote URL is cached instead of a data
            // URL.
            if (dr != null) imageUrl = dr.dataUrlPrefix + dr.base64Data
        }

        // The key comes from the current time in milliseconds and is the only reference to the
        // image passed to the next screen.
        val cacheId = "img_" + System.currentTimeMillis()
        Base64Cache.put(cacheId, imageUrl)
        val route = CroppingAvatarDestination(fileId = cacheId, scale = uiState.avatarCroppingScale, offsetX = uiState.avatarCroppingOffsetX, offsetY = uiState.avatarCroppingOffsetY)
        navController.navigate(route)
    }
}
