package app.norveno.screen

import androidx.compose.runtime.MutableState
import app.common.TypefaceLoader
import app.homedetail.ActionCollector
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import java.util.concurrent.CancellationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

internal class NorvenoImageUploader(
    private val uploadService: OssManager,
    private val imageBytes: ByteArray,
    private val imageTypeState: MutableState<String>,
    private val viewModel: NorvenoViewModel
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend operator fun invoke() {
        try {
            uploadService.initialize()
            // A fresh UUID per upload, so repeated uploads of the same type do not overwrite each
            // other.
            val fileId = Uuid.random().toString()

            // Example: type "front" gives "norveno/front/<uuid>.jpg".
            val ossPath = "norveno/${imageTypeState.value}/$fileId.jpg"
            val uploadFlow =
                TypefaceLoader.uploadBytes(
                    uploadService.fileUploader(),
                    imageBytes,
                    ossPath,
                    "image/jpeg",
                    mapOf(
                        "imageType" to imageTypeState.value,
                        "uploadTime" to System.currentTimeMillis().toString()
                    )
                )

            // ActionCollector receives the same fileId and type state that were used to build the
            // path.
            uploadFlow.collect(ActionCollector(fileId, viewModel, imageTypeState))

        } catch (e: Exception) {
            // Coroutine cancellation arrives as this type on the JVM. It is only logged, with no
            // toast.
            if (e is CancellationException) {
                println("OSS上传被取消: ${e.message}")
            } else {
                println("OSS上传异常: ${e.message}")
                // Every other failure is logged and shown to the user as a short centered toast.
                NativeToast.show(
                    "上传失败: ${e.message}",
                    ToastDuration.SHORT,
                    ToastGravity.CENTER
                )
            }
        }
    }
}
