/*
 * Submits a role draft. If the avatar, its cropping or the view model's reference image is still a
 * data:image URI, each such image is uploaded through the view model and the OSS manager. Their
 * success callbacks share one map of image keys, one BooleanRef and one state reference. If none
 * is a data URI, the draft is saved at once. Failures reach the string callback. A null state
 * makes the call do nothing.
 */
package app.welratro.ui

import app.home.ui.ClickActionLambda
import app.home.ui.SwitchedAction
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.OssManager
import kotlin.jvm.internal.Ref

class CreateRoleSubmitLambda(
   private val state: CreateRoleUiState?,
    private val model: WelraTroViewModel,
    private val ossManager: OssManager,
    private val uploadCallbacks: (String) -> Unit,
    private val saveCallbacks: SwitchedAction
) {
    operator fun invoke() {
        if (state != null) {
            val avatar = state.avatar
            val cropping = state.avatarCropping
            // DefaultValueProvider(3) (run once every image is up, before the save) stands nowhere;
            // it does nothing, as DefaultValueProvider(14) before the create page's draft save.
            val success = {}
            // error is used for upload failures; error2 goes to AvatarUploadCallback and
            // saveDraftCharacter.
            // UploadErrorHandler(uploadCallbacks, 0/1) stands nowhere: the message goes to the callbacks.
            val error = uploadCallbacks
            // Runs after a successful save on the direct path. Every upload success callback also
            // gets it.
            val successImageName = ClickActionLambda(state, model, saveCallbacks, 18)
            val error2 = uploadCallbacks
            // Taken from the view model's current ui state rather than from the passed state.
            val referenceImage = model.uiState.value.referenceImage?.url

            // images still given as data URIs have to be uploaded before saving
            val avatarUploaded = avatar?.url?.startsWith("data:image/") == true
            // A missing image or a null url counts as not needing upload.
            val croppingUploaded = cropping?.url?.startsWith("data:image/") == true
            val referenceUploaded = referenceImage?.startsWith("data:image/") == true

            // If all three checks are false, control goes to the direct save at the end.
            if (avatarUploaded || croppingUploaded || referenceUploaded) {
                // Holds a true entry for each image that needs no upload. For example, if only the
                // avatar is a data URI, avatarCropping and referenceImage start as true and the
                // avatar has no entry.
                val images = linkedMapOf<String, Boolean>().apply {
                    if (!avatarUploaded) put("avatar", true)
                    if (!croppingUploaded) put("avatarCropping", true)
                    if (!referenceUploaded) put("referenceImage", true)
                }
                // A single flag shared by every success and error callback of this submit.
                val allImagesCompleted = Ref.BooleanRef()
                // The state that the uploads fill in turn, so the save gets every uploaded url.
                val uploadedState = Ref.ObjectRef<CreateRoleUiState>().apply { element = state }

                if (avatarUploaded) {
                    // The double bangs hold because avatarUploaded is true only when avatar and
                    // its url are non-null.
                    model.uploadImageToOss(
                        ossManager = ossManager,
                        base64Url = avatar!!.url!!,
                        imageType = "avatar",
                        onSuccess = AvatarUploadCallback(
                            uploadedState,
                            images,
                            allImagesCompleted,
                            success,
                            model,
                            successImageName,
                            error2,
                            0
                        ),
                        onError = ErrorFlagHandler(
                            hasFailed = allImagesCompleted,
                            onError = error,
                            kind = 0
                        )
                    )
                }

                if (croppingUploaded) {
                    // Same setup as the avatar, with index 1 and error kind 1.
                    model.uploadImageToOss(
                        ossManager = ossManager,
                        base64Url = cropping!!.url!!,
                        imageType = "avatarCropping",
                        onSuccess = AvatarUploadCallback(
                            uploadedState,
                            images,
                            allImagesCompleted,
                            success,
                            model,
                            successImageName,
                            error2,
                            1
                        ),
                        onError = ErrorFlagHandler(
                            hasFailed = allImagesCompleted,
                            onError = error,
                            kind = 1
                        )
                    )
                }

                if (referenceUploaded) {
                    // Read again from the current ui state. If the url has become null since the
                    // check above, no upload starts.
                    val referenceUrl = model.uiState.value.referenceImage?.url
                    if (referenceUrl != null) {
                        // This AvatarUploadCallback takes its arguments in a different order and
                        // gets no index.
                        model.uploadImageToOss(
                            ossManager = ossManager,
                            base64Url = referenceUrl,
                            imageType = "referenceImage",
                            onSuccess = AvatarUploadCallback(
                                successImageName,
                                model,
                                uploadedState,
                                images,
                                allImagesCompleted,
                                success,
                                error2
                            ),
                            onError = ErrorFlagHandler(
                                hasFailed = allImagesCompleted,
                                onError = error,
                                kind = 2
                            )
                        )
                    }
                }
            } else {
                // Nothing is a data URI, so the state is saved as it is. Save failures go to the
                // same string callback as upload errors.
                model.saveDraftCharacter(state, onSuccess = { successImageName() }, onError = error2)
            }
        }
    }
}
