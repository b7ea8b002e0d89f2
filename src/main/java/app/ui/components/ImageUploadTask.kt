/*
 * Uploads one image's bytes as a JPEG under a random file name and passes only the success URL to
 * the callback; progress and failure events are just printed.
 */
package app.ui.components

import com.dalmeren.phantombox.utils.OssManager
import upload.UploadFailure
import upload.UploadProgress
import upload.UploadSuccess
import upload.uploadBytes
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlin.coroutines.cancellation.CancellationException

// Uploads the image bytes and hands the upload events to onUploaded; any exception but cancellation is only printed.
class ImageUploadTask(
    private val ossManager: OssManager,
    private val imageBytes: ByteArray,
    private val onUploaded: (String) -> Unit
) {
    /**
     * collect suspends until the upload flow completes. CancellationException is rethrown so that
     * cancelling the caller's scope ends the upload instead of being logged as an error.
     */
    @OptIn(ExperimentalUuidApi::class)
    suspend fun run() {
        try {
            println("图片上传开始")
            // A fresh random UUID on each call keeps the names distinct, even when the same bytes
            // are uploaded twice.
            val fileName = "avatar_${Uuid.random()}.jpg"
            ossManager.fileUploader().uploadBytes(
                fileBytes = imageBytes,
                fileName = fileName,
                mimeType = "image/jpeg",
                metadata = emptyMap()
            ).collect { event ->
                when (event) {
                    is UploadProgress -> println("图片上传进度: ${(event.bytesSent.toFloat() / event.totalBytes * 100).toInt()}%")
                    is UploadSuccess -> {
                        println("图片上传成功: ${event.url}")
                        // This runs for every UploadSuccess event the flow emits.
                        onUploaded(event.url)
                    }
                    is UploadFailure -> println("图片上传失败: ${event.message}")
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("图片上传异常: ${e.message}")
        }
    }
}
