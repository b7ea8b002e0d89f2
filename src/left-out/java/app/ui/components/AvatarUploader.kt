/*
 * Takes the most recently picked image bytes and uploads them as a JPEG under a random file name
 * through the uploader from `IOssManager`. Each value the upload flow emits is forwarded to
 * `onComplete`, and a failure is forwarded as null.
 */
package app.ui.components

import com.dalmeren.phantombox.utils.IOssManager
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.InMemoryImageRepository
import com.dalmeren.phantombox.utils.Platform
import upload.uploadBytes
import kotlin.coroutines.cancellation.CancellationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class AvatarUploader(
    private val repository: InMemoryImageRepository,
    private val pickerActions: ImagePickerActions,
    private val uploaderProvider: IOssManager,
    private val onComplete: (BoolResDto?) -> Unit,
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend fun upload() {
        // Only iOS reads bytes here, from the repository. Every other branch yields null, so the
        // elvis `return` below exits before any upload and without calling `onComplete`.
        val bytes = if (Platform.isIOS) {
            repository.getAndClearLastPickedImage()
        } else if (Platform.isAndroid) {
            // On Android the picked image is delivered through the picker's own callback
            pickerActions.pickFromGallery()
            null
        } else {
            null
        } ?: return

        // Failures are printed and reported to onComplete as null; cancellation is passed on.
        try {
            // A fresh random UUID per call gives every upload a distinct object name, so repeated
            // avatar uploads never reuse a key.
            val fileName = "avatar_${Uuid.random()}.jpg"

            // `collect` calls `onComplete` once for each value the flow emits, so callers may see
            // more than one result per upload.
            uploaderProvider.fileUploader()
                .uploadBytes(
                    bytes = bytes,
                    fileName = fileName,
                    mimeType = "image/jpeg",
                    metadata = emptyMap()
                )
                .collect { onComplete(it) }
        } catch (e: Exception) {
            // Rethrowing keeps a cancelled coroutine cancelled instead of reporting it to
            // `onComplete` as a failed upload.
            if (e is CancellationException) throw e
            println("图片上传异常: ${e.message}")
            onComplete(null)
        }
    }
}
