/*
 * Loads pages of system notices into SysInformViewModel's state, either appending the next page or
 * refreshing from page one, with the fetch run in the view model's coroutine scope.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import kotlinx.coroutines.launch

class SysInformLoader(private val mode: Int, private val viewModel: SysInformViewModel) {

    // Mode 0 loads the next page; any other mode refreshes from the first page.
    fun load() {
        when (mode) {
            0 -> {
                // Returns early while a page is loading or when none remain, so a second call
                // during a load starts no extra request.
                if (viewModel.state.value.isLoadingMore || !viewModel.state.value.hasMore) return
                viewModel.state.value = viewModel.state.value.copy(isLoadingMore = true)
                // For example, currentPage 3 gives 4, which is stored before the fetch launches.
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
