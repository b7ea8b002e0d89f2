package app.welratro.ui

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Handles the OSS url of a finished upload. [kind] selects the uploaded file:
 * 0 = avatar, 1 = avatar cropping, anything else = reference image.
 */
class AvatarUploadCallback(
    val uiState: Ref.ObjectRef<CreateRoleUiState>,
    val updatedFields: LinkedHashMap<String, Boolean>,
    val needsUpdate: Ref.BooleanRef,
    val refreshAvatars: () -> Unit,
    val viewModel: WelraTroViewModel,
    val onComplete: () -> Unit,
    val onError: (String) -> Unit,
    val kind: Int
) : (String) -> Unit {

    /**
     * This constructor fixes kind to 2, so every instance built through it takes the
     * reference-image branch.
     */
    constructor(
        onComplete: () -> Unit,
        viewModel: WelraTroViewModel,
        uiState: Ref.ObjectRef<CreateRoleUiState>,
        updatedFields: LinkedHashMap<String, Boolean>,
        needsUpdate: Ref.BooleanRef,
        refreshAvatars: () -> Unit,
        onError: (String) -> Unit
    ) : this(uiState, updatedFields, needsUpdate, refreshAvatars, viewModel, onComplete, onError, 2)

    /**
     * The avatar branches store their url in the state that every upload of one submit shares.
     * Each branch records its key in updatedFields before calling proceedIfReady with the same
     * arguments.
     */
    override fun invoke(ossUrl: String) {
        when (kind) {
            0 -> {
                uiState.element = uiState.element.copy(avatar = uiState.element.avatar?.withUrl(ossUrl))
                updatedFields["avatar"] = true
                viewModel.proceedIfReady({ onComplete() }, uiState.element, updatedFields, needsUpdate, refreshAvatars, onError)
            }
            1 -> {
                uiState.element = uiState.element.copy(avatarCropping = uiState.element.avatarCropping?.withUrl(ossUrl))
                updatedFields["avatarCropping"] = true
                viewModel.proceedIfReady({ onComplete() }, uiState.element, updatedFields, needsUpdate, refreshAvatars, onError)
            }
            else -> {
                // Reads the latest view-model state. If referenceImage is null, the copy is also
                // null, yet "referenceImage" is still marked true.
                val referenceImage = viewModel.uiState.value.referenceImage
                val file = referenceImage?.copy(url = ossUrl)
                viewModel.mutableUiState.update { it.copy(referenceImage = file) }
                updatedFields["referenceImage"] = true
                viewModel.proceedIfReady({ onComplete() }, uiState.element, updatedFields, needsUpdate, refreshAvatars, onError)
            }
        }
    }
}
