package app.createrole.ui

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.jvm.internal.Ref

// 包 app.createrole.ui
// 头像上传成功后：写回新地址，标记该字段已上传，再交给视图模型继续处理
class AvatarUploadCallback(val viewModel: CreateRoleViewModel, val savedFields: LinkedHashMap<String, Boolean>, val hasError: Ref.BooleanRef, val onSuccess: () -> Unit, val onCancel: () -> Unit, val onError: (String) -> Unit, val branch: Int) : (String) -> Unit {

    /**
     * A branch of 0 updates the avatar; any other value updates avatarCropping.
     */
    override fun invoke(ossUrl: String) {
        when (branch) {
            0 -> {
                val avatar = viewModel.mutableUiState.value.avatar
                // A null avatar stays null, because the safe call skips withUrl.
                val file = avatar?.withUrl(ossUrl)
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(avatar = file)
                savedFields["avatar"] = true
                // The state write and the map entry come first, so the draft step reads the
                // uploaded URL and the full set of finished fields.
                CreateRoleViewModel.onAvatarUploadedSaveDraft(savedFields, hasError, onSuccess, viewModel, onCancel, onError)
            }
            else -> {
                val avatarCropping = viewModel.mutableUiState.value.avatarCropping
                val file = avatarCropping?.withUrl(ossUrl)
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(avatarCropping = file)
                savedFields["avatarCropping"] = true
                CreateRoleViewModel.onAvatarUploadedSaveDraft(savedFields, hasError, onSuccess, viewModel, onCancel, onError)
            }
        }
    }
}
