/*
 * Runs one search-screen action on the view model, chosen by kind. Kind 0 launches a task and
 * reruns the current query from page 1. Kind 1 loads the next page. Kind 2 and any other value
 * only launch a task, each with a different code. The query is read from stateFlow, but the paging
 * flags come from state.
 */
package app.homesearch.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.launch

/**
 * 首页搜索动作：按 [kind] 分发到视图模型上的对应操作。
 */
class HomeSearchAction(
    private val viewModel: HomeSearchViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch { ViewModelTask(viewModel, 1)(this) }
                val flow = viewModel.stateFlow
                val current = flow.value
                val query = current.searchText
                if (query.isNotEmpty()) {
                    val length = query.length
                    // This is always true here, because the enclosing check already excludes an
                    // empty query.
                    val shouldSearch = length > 0
                    if (shouldSearch) {
                        viewModel.performSearch(current.searchText, 1, false)
                    }
                }
            }
            1 -> {
                val st = viewModel.state
                val flow = viewModel.stateFlow
                val current = flow.value
                val query = current.searchText
                val empty = query.isEmpty()
                if (!empty) {
                    val loading = st.value.isLoadingMore
                    // Skipping while a load is in progress prevents duplicate page requests; when
                    // hasMore is false, nothing happens.
                    if (!loading) {
                        val hasMore = st.value.hasMore
                        if (hasMore) {
                            // For example, currentPage 3 requests page 4 with the third argument
                            // true, where the fresh search in kind 0 passes false.
                            val incrementedPage = st.value.currentPage + 1
                            viewModel.performSearch(
                                current.searchText,
                                incrementedPage,
                                true
                            )
                        }
                    }
                }
            }
            2 -> viewModel.viewModelScope.launch { ViewModelTask(viewModel, 0)(this) }
            else -> viewModel.viewModelScope.launch { ViewModelTask(viewModel, 3)(this) }
        }
    }
}
