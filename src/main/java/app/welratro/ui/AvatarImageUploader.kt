/*
 * Decodes a base64 image, optionally a data URL, checks its leading bytes for a JPEG, PNG, GIF or
 * BMP signature, then uploads it with a matching content type. Each upload event goes to onSuccess
 * or onError, as do decode, format and unexpected failures.
 */
package app.welratro.ui

import upload.UploadFailure
import upload.UploadSuccess
import upload.uploadBytes
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.util.decodeBase64Bytes
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class AvatarImageUploader(
    private val avatarKey: String,
    private val base64Data: String,
    private val uploadSource: OssManager,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
) {
    @OptIn(ExperimentalEncodingApi::class, ExperimentalUuidApi::class, ExperimentalStdlibApi::class)
    suspend fun upload() {
        try {
            // Must run before fileUploader() is requested below.
            uploadSource.initialize()

            var rawBase64 = base64Data
            if (rawBase64.startsWith("data:image/")) {
                // substringAfter returns the whole string when "base64," is absent, so plain
                // base64 passes through unchanged.
                rawBase64 = rawBase64.substringAfter("base64,")
            }

            val imageBytes = try {
                // Whitespace is stripped because the strict decoder rejects it; on failure the
                // ktor decoder retries the unstripped text before giving up.
                Base64.Default.decode(rawBase64.replace("\\s".toRegex(), ""))
            } catch (e: Exception) {
                try {
                    rawBase64.decodeBase64Bytes()
                } catch (e: Exception) {
                    onError("图片解码失败")
                    return
                }
            }

            // Keeps the four-byte slice below in range.
            if (imageBytes.size < 4) {
                onError("图片数据不完整")
                return
            }

            // Detect the image format from its magic bytes
            val headerHex = imageBytes.sliceArray(0..3).joinToString("") { it.toHexString() }
            // Each byte becomes two lowercase hex digits, e.g. 89 50 4E 47 gives "89504e47",
            // matching PNG; JPEG and BMP need only two bytes.
            val (detectedFormat, imageExtension) = when {
                headerHex.startsWith("ffd8") -> "JPEG" to "jpg"
                headerHex.startsWith("89504e47") -> "PNG" to "png"
                headerHex.startsWith("47494638") -> "GIF" to "gif"
                headerHex.startsWith("424d") -> "BMP" to "bmp"
                else -> {
                    onError("不支持的图片格式")
                    return
                }
            }

            // For example, key "u1" with a PNG yields avatar/u1/<random uuid>.png, so repeated
            // uploads get distinct names.
            val objectName = "avatar/$avatarKey/${Uuid.random().toString()}.$imageExtension"

            uploadSource.fileUploader().uploadBytes(
                imageBytes,
                objectName,
                when (detectedFormat) {
                    "PNG" -> "image/png"
                    "GIF" -> "image/gif"
                    "BMP" -> "image/bmp"
                    else -> "image/jpeg"
                },
                mapOf(
                    "imageType" to avatarKey,
                    "uploadTime" to System.currentTimeMillis().toString(),
                    "detectedFormat" to detectedFormat
                )
            ).collect { event ->
                when (event) {
                    is UploadSuccess -> {
                        // This runs once for every UploadSuccess event the flow emits.
                        onSuccess(event.url)
                    }
                    is UploadFailure -> {
                        onError(event.message ?: "上传失败")
                    }
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first;
            // cancellation only logs and skips onError.
            println("OSS上传被取消")
        } catch (e: Exception) {
            println("OSS上传异常: ${e.message}")
            onError(e.message ?: "上传失败")
        }
    }

}
