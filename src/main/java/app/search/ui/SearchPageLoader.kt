/*
 * Loads search results into the view model's shared state. It either loads the first page for an
 * empty query or appends the next page to the current items. Each branch sets its own loading flag
 * before the request and clears it on success or failure.
 */
package app.search.ui

import com.dalmeren.phantombox.screens.search.SearchViewModel

class SearchPageLoader {
    suspend fun load(viewModel: SearchViewModel, isInitial: Boolean) {
        if (isInitial) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)
            try {
                // The initial load always searches an empty query at page 1, whatever query is in
                // the state.
                val result = viewModel.repository.search("", viewModel._uiState.value.mode, 1)
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false, items = result.items, total = result.total, hasMore = result.hasMore
                )
            } catch (e: Exception) {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, items = emptyList())
            }
        } else {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoadingMore = true)
            try {
                // The next page is page + 1: at page 2 it requests 3, and the page becomes 3 only
                // on success, so after a failure the same page is requested again.
                val result = viewModel.repository.search(
                    viewModel._uiState.value.query, viewModel._uiState.value.mode,
                    viewModel._uiState.value.page + 1
                )
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoadingMore = false,
                    items = viewModel._uiState.value.items + result.items,
                    page = viewModel._uiState.value.page + 1,
                    hasMore = result.hasMore
                )
            } catch (e: Exception) {
                // On failure the existing items and page are kept and only the flag clears.
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoadingMore = false)
            }
        }
    }
}
