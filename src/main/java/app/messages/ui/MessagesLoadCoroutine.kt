/*
 * Updates the paging flags in the messages state and then launches loadPage in the view model's
 * scope, so run returns without waiting for the page.
 */
package app.messages.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import kotlinx.coroutines.launch

class MessagesLoadCoroutine(
    val viewModel: MessagesViewModel,
    val kind: Int,
) {
    // kind 0 loads the next page, any other kind refreshes from page 1
    suspend fun run() {
        val viewModel = this.viewModel
        when (this.kind) {
            0 -> {
                val currentState = viewModel.state.value as MessagesUiState
                // A trigger while a page is still loading or after the last page does nothing.
                if (!currentState.isLoadingMore && currentState.hasMore) {
                    viewModel.state.value =
                        viewModel.state.value.copy(isLoadingMore = true)
                    // Computed from the snapshot read above; for example, page 2 becomes 3.
                    val currentPage = currentState.currentPage + 1
                    viewModel.state.value =
                        viewModel.state.value.copy(currentPage = currentPage)
                    viewModel.viewModelScope.launch { viewModel.loadPage(currentPage) }
                }
            }
            else -> {
                viewModel.state.value =
                    viewModel.state.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.viewModelScope.launch { viewModel.loadPage(1) }
            }
        }
    }
}
