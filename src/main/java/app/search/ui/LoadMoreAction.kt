/*
 * Turns a paging request into a no-argument callback. For kind 0 it reads the search view model's
 * current state and, if allowed, starts a non-refresh page load in the view model's scope.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope

import com.dalmeren.phantombox.screens.search.SearchViewModel

import kotlinx.coroutines.launch

internal class LoadMoreAction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {

    /**
     * Picks kind 0, the only kind with a handled branch.
     */
    constructor(viewModel: SearchViewModel) : this(0, viewModel)

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as SearchViewModel
                val state = viewModel.mutableState.value
                // Skips the request while a load is running or once no pages remain, so repeated
                // calls don't start overlapping loads.
                if (!state.isLoading && state.hasMore) {
                    viewModel.viewModelScope.launch { SearchPageLoader().load(viewModel, false) }
                }
            }

            else -> throw UnsupportedOperationException("LoadMoreAction kind $kind: paging.LoadMoreController stands nowhere")
        }
    }
}
