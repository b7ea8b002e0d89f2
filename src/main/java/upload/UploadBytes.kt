package upload

import com.dalmeren.phantombox.utils.FileUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import java.io.File
import java.util.UUID

/**
 * Uploads bytes through [FileUploader.uploadFile]: UploadParams takes a path, so the bytes are staged in a temp
 * file, deleted when the returned flow completes (or here, if building the flow throws).
 */
suspend fun FileUploader.uploadBytes(
    fileBytes: ByteArray,
    fileName: String,
    mimeType: String,
    metadata: Map<String, Any>
): Flow<UploadEvent> {
    val tempFile = File.createTempFile("upload_${UUID.randomUUID()}", ".tmp")
    return try {
        tempFile.writeBytes(fileBytes)
        uploadFile(UploadParams(tempFile.absolutePath, fileName, mimeType, metadata)).onCompletion { tempFile.delete() }
    } catch (e: Exception) {
        tempFile.delete()
        throw e
    }
}
