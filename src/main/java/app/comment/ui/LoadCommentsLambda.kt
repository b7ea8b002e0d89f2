/*
 * Pages comments by updating the view model's state, then launching loadPage in viewModelScope.
 * The launched coroutine does the actual fetch, so this call returns before any data arrives.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import kotlinx.coroutines.launch

/**
 * Loads the next page of comments (mode 0) or refreshes from the first page (any other mode).
 */
class LoadCommentsLambda(private val viewModel: CommentViewModel, private val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> { // load more
                // Returns without changes while a page load is running or when no pages remain.
                if (viewModel.state.value.isLoadingMore || !viewModel.state.value.hasMore) return
                viewModel.state.value = viewModel.state.value.copy(isLoadingMore = true)
                // The page is advanced before the load starts; for example, page 2 becomes 3.
                val nextPage = viewModel.state.value.currentPage + 1
                viewModel.state.value = viewModel.state.value.copy(currentPage = nextPage)
                viewModel.viewModelScope.launch {
                    viewModel.loadPage(nextPage)
                }
            }
            else -> { // refresh
                // Refresh resets to page 1 and does not check whether a refresh is already
                // running.
                viewModel.state.value = viewModel.state.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.viewModelScope.launch {
                    viewModel.loadPage(1)
                }
            }
        }
    }
}
