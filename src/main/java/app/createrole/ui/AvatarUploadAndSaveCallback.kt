/*
 * Runs after an avatar image upload succeeds, on the release path. It writes the returned URL into
 * one of two image fields of the view model's UI state, records that field in a map shared with
 * the other uploads, and then passes the shared map, error flag and callbacks to the view model's
 * release step.
 */
package app.createrole.ui

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.jvm.internal.Ref

// 包 app.createrole.ui
class AvatarUploadAndSaveCallback(val viewModel: CreateRoleViewModel, val savedFields: LinkedHashMap<String, Boolean>, val hasError: Ref.BooleanRef, val onUploadComplete: () -> Unit, val onSaveRequest: () -> Unit, val onFailure: (String) -> Unit, val branch: Int) : (String) -> Unit {

    override fun invoke(ossUrl: String) {
        // Only 0 selects the avatar field; any other value, not just 1, takes the cropped-avatar
        // path.
        when (branch) {
            0 -> {
                val stateFlow = viewModel.mutableUiState
                val avatar = stateFlow.value.avatar
                // If no avatar is set, the safe call gives null, so the copy below keeps the field
                // null and no URL is stored.
                val file = avatar?.withUrl(ossUrl)
                stateFlow.value = stateFlow.value.copy(avatar = file)
                // The key is marked only after the state holds the new URL, so the next step sees
                // the updated value.
                savedFields["avatar"] = true
                // The same savedFields map and hasError flag are passed on each time, so each
                // upload callback adds to the same record.
                CreateRoleViewModel.onAvatarUploadedRelease(savedFields, hasError, onUploadComplete, viewModel, onSaveRequest, onFailure)
            }
            else -> {
                val stateFlow = viewModel.mutableUiState
                val avatarCropping = stateFlow.value.avatarCropping
                val file = avatarCropping?.withUrl(ossUrl)
                stateFlow.value = stateFlow.value.copy(avatarCropping = file)
                savedFields["avatarCropping"] = true
                CreateRoleViewModel.onAvatarUploadedRelease(savedFields, hasError, onUploadComplete, viewModel, onSaveRequest, onFailure)
            }
        }
    }
}
