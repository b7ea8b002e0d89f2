/*
 * Runs one paging action on the view model's mutable state, chosen by an integer code, and then
 * asks the view model to load roles for the resulting page. Code 0 advances a page, 1 refreshes, 2
 * clears and reloads page 1, and any other code starts code 2 in a new coroutine.
 */
package app.searchrole

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import kotlinx.coroutines.launch

class SearchRoleActionLambda(
    val viewModel: SearchRoleViewModel,
    val action: Int
) {
    suspend fun invoke() {
        when (action) {
            // 加载下一页
            0 -> {
                val state = viewModel.mutableState.value
                // Stops a second next-page request while one is still running or after the last
                // page has loaded.
                if (state.isLoadingMore || !state.hasMore) return
                viewModel.mutableState.value = state.copy(isLoadingMore = true)
                // For example, currentPage 3 gives nextPage 4; the write below re-reads state so
                // isLoadingMore=true is kept.
                val nextPage = state.currentPage + 1
                viewModel.mutableState.value = viewModel.mutableState.value.copy(currentPage = nextPage)
                viewModel.loadRoles(page = nextPage)
            }
            // 下拉刷新，从第一页重新加载
            1 -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.loadRoles(page = 1)
            }
            // 清空列表后重新搜索
            2 -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(characterSquareList = emptyList(), isLoadingMore = true, currentPage = 1)
                viewModel.loadRoles(page = 1)
            }
            // 关键词非空时发起新的搜索
            else -> {
                if (viewModel.mutableState.value.searchRoleQuery.isNotEmpty()) {
                    // The launch returns at once, so this call finishes before the reload runs.
                    viewModel.viewModelScope.launch { SearchRoleActionLambda(viewModel, 2).invoke() }
                }
            }
        }
    }
}
