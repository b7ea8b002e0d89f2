/*
 * Function object that, each time it is invoked, launches a comment load in the view model's
 * scope, so the work is cancelled when the view model is cleared.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch

/**
 * 在 viewModelScope 中加载评论：mode 为 0 时不刷新，其他值时刷新
 */
class ViewModelLaunchTask(
    private val viewModel: CommentViewModel,
    private val mode: Int
) : () -> Unit {
    @OptIn(ExperimentalUuidApi::class)
    override fun invoke() {
        // Both branches pass the same refId; only isRefresh differs.
        when (mode) {
            0 -> {
                viewModel.viewModelScope.launch { viewModel.loadComments(Uuid.NIL, isRefresh = false) }
            }

            else -> {
                viewModel.viewModelScope.launch { viewModel.loadComments(refId = Uuid.NIL, isRefresh = true) }
            }
        }
    }
}
