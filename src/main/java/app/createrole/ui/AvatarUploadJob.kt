/*
 * Turns a base64 image string into an uploaded avatar. The job strips any data-URL prefix and
 * decodes the bytes. It then checks the first four bytes against four known formats, builds an
 * object path and content type, and sends a temp file through the OSS uploader. Results reach the
 * caller only through the callbacks: decode, format and upload problems go to onError, and each
 * UploadSuccess URL goes to onResult. initialize runs before any decoding, and cancellation is
 * rethrown rather than reported.
 */
package app.createrole.ui

import java.io.File
import upload.UploadFailure
import upload.UploadParams
import upload.UploadSuccess
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.util.decodeBase64Bytes
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class, ExperimentalEncodingApi::class)
class AvatarUploadJob(
    val uploadHelper: OssManager,
    val imageData: String,
    val onError: (String) -> Unit,
    val imageType: String,
    val viewModel: CreateRoleViewModel,
    val onResult: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        var pureBase64 = imageData
        try {
            uploadHelper.initialize()
            // A data URL such as "data:image/png;base64,<payload>" keeps only the text after
            // "base64,". If that marker is missing, substringAfter returns the whole string
            // unchanged.
            if (pureBase64.startsWith("data:image/")) {
                pureBase64 = pureBase64.substringAfter("base64,")
            }
            // Whitespace such as line breaks is removed before the strict decoder runs. If that
            // still throws, the ktor decoder is tried on the unstripped text, and the decode error
            // is reported only when both fail.
            val imageBytes = try {
                Base64.decode(pureBase64.replace("\\s".toRegex(), ""))
            } catch (e: Exception) {
                try {
                    pureBase64.decodeBase64Bytes()
                } catch (e: Exception) {
                    onError("图片解码失败")
                    return
                }
            }
            // At least four bytes are required because the header check below slices indexes 0 to
            // 3, and sliceArray throws on a shorter array.
            if (imageBytes.size < 4) {
                onError("图片数据不完整")
                return
            }
            // Detect the image format from its magic bytes
            val headerHex = imageBytes.sliceArray(0..3)
                .joinToString("") { "%02x".format(it) }
            // Only the leading hex is compared. For example, bytes ff d8 ff e0 give "ffd8ffe0",
            // which matches the first case. Any other prefix falls to UNKNOWN and is rejected just
            // below.
            val (supported, imageFormat, fileExtension) = when {
                headerHex.startsWith("ffd8") -> Triple(true, "JPEG", "jpg")
                headerHex.startsWith("89504e47") -> Triple(true, "PNG", "png")
                headerHex.startsWith("47494638") -> Triple(true, "GIF", "gif")
                headerHex.startsWith("424d") -> Triple(true, "BMP", "bmp")
                else -> Triple(false, "UNKNOWN", "jpg")
            }
            if (!supported) {
                onError("不支持的图片格式")
                return
            }
            // Example: imageType "head" with aiBool true and a PNG gives avatar/head/<random
            // uuid>-aigc.png, so each upload gets a fresh name.
            val ossPath = "avatar/$imageType/${Uuid.random().toString()}${if (viewModel.mutableUiState.value.aiBool) "-aigc" else ""}.$fileExtension"
            // Maps the detected format name back to its MIME type. JPEG is handled by the else
            // branch.
            val contentType = when (imageFormat) {
                "BMP" -> "image/bmp"
                "GIF" -> "image/gif"
                "PNG" -> "image/png"
                else -> "image/jpeg"
            }
            val metadata = mapOf(
                "imageType" to imageType,
                "uploadTime" to System.currentTimeMillis().toString(),
                "detectedFormat" to imageFormat,
            )
            // UploadParams takes a path, so the bytes are staged in a temp file that is deleted
            // once the upload flow ends.
            val tempFile = File.createTempFile("upload_", ".tmp")
            try {
                tempFile.writeBytes(imageBytes)
                val uploadFlow = uploadHelper.fileUploader().uploadFile(
                    UploadParams(tempFile.absolutePath, ossPath, contentType, metadata),
                )
                // collect suspends until the upload flow completes. The URL goes to onResult and a
                // failure to onError.
                uploadFlow.collect { event ->
                    when (event) {
                        is UploadSuccess -> onResult(event.url)
                        is UploadFailure -> onError(event.message)
                    }
                }
            } finally {
                // Runs whether collect completes, throws or is cancelled, so the staged bytes do
                // not stay on disk.
                tempFile.delete()
            }
        } catch (e: Exception) {
            // Cancellation must propagate so the surrounding scope can stop. Other exceptions,
            // including failures from initialize, are logged and passed to onError, with a
            // fallback text when the message is null.
            if (e is CancellationException) throw e
            println("OSS上传异常: ${e.message}")
            onError(e.message ?: "上传失败")
        }
    }
}
