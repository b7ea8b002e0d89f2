/*
 * Runs a search for one query after a 300 ms pause, and only if the view model's state still holds
 * that query. It also plays an audio preview for the query. All updates go through the view
 * model's shared _uiState, and a result is dropped if the query changed while the request ran.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.utils.playAudio
import app.ixdarix.ActionCollector
import kotlinx.coroutines.launch

class SearchDebounceLambda(private val query: String) {
    suspend fun debounceSearch(viewModel: SearchViewModel) {
        kotlinx.coroutines.delay(300)
        // A newer query written to the state during the delay ends this call here without a
        // search.
        if (viewModel._uiState.value.query == query) {
            viewModel.stopPreview()
            viewModel.viewModelScope.launch {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, page = 1)
                try {
                    val result = viewModel.repository.search(
                        viewModel._uiState.value.query, viewModel._uiState.value.mode, 1
                    )
                    // Discards results for a query that was replaced while the request was
                    // running.
                    if (viewModel._uiState.value.query != query) return@launch
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        items = result.items,
                        total = result.total,
                        hasMore = result.hasMore
                    )
                } catch (e: Exception) {
                    if (viewModel._uiState.value.query != query) return@launch
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, items = emptyList())
                }
            }
        }
    }

    suspend fun previewAudio(viewModel: SearchViewModel) {
        try {
            // Any failure while collecting stops the preview.
            playAudio(query).collect(ActionCollector(viewModel, 3))
        } catch (e: Exception) {
            viewModel.stopPreview()
        }
    }
}
