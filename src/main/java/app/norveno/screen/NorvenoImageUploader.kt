/*
 * Uploads one picked image as JPEG to object storage and, on success, stores the returned URL in
 * the form state as the ID card front or back. It initializes the storage service, builds an
 * object path from the chosen image type and a random UUID, then collects the upload's event flow
 * until it ends. Progress and results are printed, and failures, whether reported as an event or
 * thrown as anything but cancellation, show a toast. Being suspend, invoke must run inside a
 * coroutine.
 */
package app.norveno.screen

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import java.util.concurrent.CancellationException
import upload.UploadFailure
import upload.UploadParams
import upload.UploadProgress
import upload.UploadSuccess
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

internal class NorvenoImageUploader(
    private val uploadService: OssManager,
    private val imagePath: String,
    private val imageTypeState: MutableState<String>,
    private val viewModel: NorvenoViewModel
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend operator fun invoke() {
        try {
            uploadService.initialize()
            // A fresh random UUID per call keeps two uploads of the same type from sharing an
            // object path.
            val fileId = Uuid.random().toString()
            val imageType = imageTypeState.value

            // Example: type "front" gives "norveno/front/<uuid>.jpg".
            val ossPath = "norveno/${imageTypeState.value}/$fileId.jpg"
            // The picked file goes up through FileUploader.uploadFile (TypefaceLoader.uploadBytes,
            // which this named, sent the same parameters from bytes).
            val uploadFlow =
                uploadService.fileUploader().uploadFile(
                    UploadParams(
                        imagePath,
                        ossPath,
                        "image/jpeg",
                        mapOf(
                            "imageType" to imageTypeState.value,
                            "uploadTime" to System.currentTimeMillis().toString()
                        )
                    )
                )

            // The upload step of app.homedetail.ActionCollector (branch 2, a mixed dispatcher left
            // out): the type current when the upload started decides which photo gets the URL.
            uploadFlow.collect { event ->
                when (event) {
                    is UploadProgress -> println("上传进度: ${(event.bytesSent.toFloat() / event.totalBytes * 100).toInt()}%")
                    is UploadSuccess -> {
                        println("上传成功: ${event.url}")
                        // Copying the state read at success time keeps fields edited during the
                        // upload, such as the name.
                        val state = viewModel.mutableState
                        // Any type other than these two leaves the state untouched, and the URL is
                        // then only printed.
                        if (imageType == "idCardFront") {
                            state.value = state.value.copy(idCardFront = NorvenoPhoto(event.url))
                        } else if (imageType == "idCardBack") {
                            state.value = state.value.copy(idCardBack = NorvenoPhoto(event.url))
                        }
                    }
                    is UploadFailure -> {
                        println("上传失败: ${event.message}")
                        // Reported as an event, the failure throws nothing, so the catch below
                        // does not show a second toast for it.
                        NativeToast.show("上传失败: ${event.message}", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                }
            }

        } catch (e: Exception) {
            // Coroutine cancellation arrives as this type on the JVM. It is logged and rethrown,
            // with no toast.
            if (e is CancellationException) {
                println("OSS上传被取消: ${e.message}")
                // Rethrowing lets the caller's coroutine finish as cancelled instead of carrying
                // on as if the upload had returned normally.
                throw e
            } else {
                println("OSS上传异常: ${e.message}")
                NativeToast.show(
                    "上传失败: ${e.message}",
                    ToastDuration.SHORT,
                    ToastGravity.CENTER
                )
            }
        }
    }
}
