/*
 * Sends a vote toggle, or switches the home screen between chat loading and recording, depending
 * on a kind the caller picks by argument order. (viewModel, enabled) builds kind 0: it launches
 * updateVote for the current model id with the negated flag. (enabled, viewModel) builds kind 1:
 * when enabled, it runs view-model action 1, right away if there is no parent id or after
 * HomeChatLoader finishes otherwise; when disabled, it hides the selector and starts recording.
 */
package app.home.ui

import app.home.AudioErrorLogger
import app.home.HomeChatLoader
import app.home.updateVote
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.launch

class HomeWorkActionFunction private constructor(
    val enabled:Boolean,
    val viewModel: HomeViewModel,
    val kind: Int
): () -> Unit{
    // 参数顺序决定执行的操作
    constructor(viewModel: HomeViewModel, enabled: Boolean) : this(enabled, viewModel, 0)

    constructor(enabled: Boolean, viewModel: HomeViewModel) : this(enabled, viewModel, 1)
    
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch {
                    // Passes !enabled, so the vote is sent as the opposite of the current state,
                    // along with a no-op callback.
                    updateVote(
                        viewModel,
                        viewModel.getCurrentModelId(),
                        !enabled,
                        {},
                        AudioErrorLogger(1)
                    )
                }
            }

            else -> {
                if (enabled){
                    var loadMore:()->Any? = HomeViewModelActionFunction(viewModel, 1)
                    val roleName = viewModel.getCurrentParentId()
                    // Uses isBlank here, unlike the isNotEmpty checks elsewhere, so a
                    // whitespace-only parent id also takes the immediate path.
                    if (roleName.isBlank()) {
                        loadMore()
                        // Returning here skips the chat-loading launch, so action 1 runs exactly
                        // once on either path.
                        return
                    }
                    viewModel.viewModelScope.launch { HomeChatLoader(1, viewModel) { loadMore() }() }
                }else{
                    // 隐藏侧边栏并开始录音
                    viewModel.setUiState(viewModel.getUiState().copy(isCharacterSelectorVisible = false))
                    viewModel.setRecording(true)
                    // 更新状态
                    if (viewModel.getCurrentParentId().isNotEmpty()) {
                        viewModel.updateCurrentStatus(false)
                    }
                }

            }
        }
    }

}
