package app.welratro.ui

import app.home.ui.ClickActionLambda
import app.home.ui.SwitchedAction
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.http.cio.a_2
import kotlin.jvm.internal.Ref

/**
 * Submits the create-role form: uploads any image still given as a data URI, otherwise saves the
 * draft directly.
 */
class CreateRoleSubmitLambda(
   private val state: CreateRoleUiState?,
    private val model: WelraTroViewModel,
    private val ossManager: OssManager,
    private val uploadCallbacks: a_2,
    private val saveCallbacks: SwitchedAction
) {
    operator fun invoke() {
        // A null state does nothing.
        if (state != null) {
            val avatar = state.avatar
            val cropping = state.avatarCropping
            val success = DefaultValueProvider(3)
            // error is used for upload failures; error2 goes to AvatarUploadCallback and
            // saveDraftCharacter.
            val error = UploadErrorHandler(uploadCallbacks, 0)
            val successImageName = ClickActionLambda(state, model, saveCallbacks, 18)
            val error2 = UploadErrorHandler(uploadCallbacks, 1)
            val referenceImage = model.uiState.value.referenceImage?.url

            // images still given as data URIs have to be uploaded before saving
            val avatarUploaded = avatar?.url?.startsWith("data:image/") == true
            // Each flag is true only when the image and its url are non-null, so the !! below
            // cannot throw.
            val croppingUploaded = cropping?.url?.startsWith("data:image/") == true
            val referenceUploaded = referenceImage?.startsWith("data:image/") == true

            if (avatarUploaded || croppingUploaded || referenceUploaded) {
                // Images that need no upload start as true; an image being uploaded has no entry
                // here.
                val images = mutableMapOf<String, Boolean>().apply {
                    if (!avatarUploaded) put("avatar", true)
                    if (!croppingUploaded) put("avatarCropping", true)
                    if (!referenceUploaded) put("referenceImage", true)
                }
                // One flag is shared by every upload's success and error callback.
                val allImagesCompleted = Ref.BooleanRef()

                if (avatarUploaded) {
                    model.uploadImageToOss(
                        ossManager = ossManager,
                        imageUrl = avatar!!.url!!,
                        imageName = "avatar",
                        onSuccess = AvatarUploadCallback(
                            state,
                            images,
                            allImagesCompleted,
                            success,
                            model,
                            successImageName,
                            error2,
                            0
                        ),
                        onError = ErrorFlagHandler(
                            flag = allImagesCompleted,
                            errorCallback = error,
                            imageCount = 0
                        )
                    )
                }

                if (croppingUploaded) {
                    model.uploadImageToOss(
                        ossManager = ossManager,
                        imageUrl = cropping!!.url!!,
                        imageName = "avatarCropping",
                        onSuccess = AvatarUploadCallback(
                            state,
                            images,
                            allImagesCompleted,
                            success,
                            model,
                            successImageName,
                            error2,
                            1
                        ),
                        onError = ErrorFlagHandler(
                            flag = allImagesCompleted,
                            errorCallback = error,
                            imageCount = 1
                        )
                    )
                }

                if (referenceUploaded) {
                    // Reads the reference url again from uiState; if it has become null since the
                    // check, no upload starts.
                    val referenceUrl = model.uiState.value.referenceImage?.url
                    if (referenceUrl != null) {
                        model.uploadImageToOss(
                            ossManager = ossManager,
                            imageUrl = referenceUrl,
                            imageName = "referenceImage",
                            onSuccess = AvatarUploadCallback(
                                successImageName,
                                model,
                                state,
                                images,
                                allImagesCompleted,
                                success,
                                error2
                            ),
                            onError = ErrorFlagHandler(
                                flag = allImagesCompleted,
                                errorCallback = error,
                                imageCount = 2
                            )
                        )
                    }
                }
            } else {
                // Nothing to upload, so the draft is saved at once with the same callbacks the
                // upload path uses.
                model.saveDraftCharacter(state, successImageName, error2)
            }
        }
    }
}
