/*
 * Drives paging for the received-like view model. Each call updates the view model's state flags
 * and page number first, then launches loadPage in the view model's scope.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import kotlinx.coroutines.launch

// Kind 0 loads the next page, any other kind refreshes from page 1
class LoadReceivedLikeCoroutine(val kind: Int, val viewModel: ReceivedLikeViewModel) {
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Returns early while a load is in flight or no pages remain. Nothing here clears
                // isLoadingMore, so later calls keep returning until something else clears it.
                if (viewModel.state.value.isLoadingMore || !viewModel.state.value.hasMore) return
                viewModel.state.value = viewModel.state.value.copy(isLoadingMore = true)
                // The page is advanced before loading: if currentPage is 2, it becomes 3 and page
                // 3 is requested.
                val nextPage = viewModel.state.value.currentPage + 1
                viewModel.state.value = viewModel.state.value.copy(currentPage = nextPage)
                viewModel.viewModelScope.launch { viewModel.loadPage(nextPage) }
            }
            else -> {
                viewModel.state.value = viewModel.state.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.viewModelScope.launch { viewModel.loadPage(1) }
            }
        }
    }
}
