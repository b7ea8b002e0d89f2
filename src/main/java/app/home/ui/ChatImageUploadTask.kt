/*
 * Uploads one chat image through the upload session and sends the resulting upload events to
 * ScreenEventCollector branch 0, which updates the home view model. Both that collector and the
 * error path here clear the shared uploading flag, so the caller's progress state is reset whether
 * the upload reports failure or throws.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import upload.uploadBytes
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.OssManager
import java.util.concurrent.CancellationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * 上传聊天图片并收集上传事件，失败时重置上传状态
 */
class ChatImageUploadTask(
    private val uploadSession: OssManager,
    private val imageBytes: ByteArray,
    private val homeViewModel: HomeViewModel,
    private val uploadingState: MutableState<Boolean>,
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend fun upload() {
        try {
            // The session must be initialized before fileUploader is used.
            uploadSession.initialize()
            // Each call uses a random UUID name under chat/, so uploading the same bytes twice
            // still gives two different object names.
            val fileName = "chat/${Uuid.random()}.jpg"

            uploadSession.fileUploader().uploadBytes(
                fileBytes = imageBytes,
                fileName = fileName,
                mimeType = "image/jpeg",
                metadata = mapOf("uploadTime" to System.currentTimeMillis().toString())
            ).collect(ScreenEventCollector(0, homeViewModel, uploadingState))
        } catch (e: CancellationException) {
            println("OSS上传被取消: ${e.message}")
        } catch (e: Exception) {
            println("OSS上传异常: ${e.message}")
            NativeToast.show("上传失败: ${e.message}", ToastDuration.SHORT, ToastGravity.CENTER)
            uploadingState.value = false
        }
    }
}
