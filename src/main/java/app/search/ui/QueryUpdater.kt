/*
 * Writes a typed query into one of three view models' state, chosen by kind. Kind 0 updates the
 * search screen and starts a debounced search, kind 1 updates the role-search query, and any other
 * kind updates the role-selection query. Only kind 0 launches a coroutine.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope

import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel

import kotlinx.coroutines.launch

internal class QueryUpdater(
    private val kind: Int,
    private val receiver: Any,
) : (String) -> Unit {

    override fun invoke(query: String) {
        when (kind) {
            0 -> {
                val viewModel = receiver as SearchViewModel
                // The state is replaced with a copy before the launch, so the stored query changes
                // at once, whatever the debounce does.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    query = query,
                )
                // Each call launches its own coroutine carrying that call's query value.
                viewModel.viewModelScope.launch { SearchDebounceLambda(query).debounceSearch(viewModel) }
            }

            1 -> {
                val viewModel = receiver as SearchRoleViewModel
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    searchRoleQuery = query,
                )
            }

            else -> {
                val viewModel = receiver as SelectRoleViewModel
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    selectRoleQuery = query,
                )
            }
        }
    }
}
