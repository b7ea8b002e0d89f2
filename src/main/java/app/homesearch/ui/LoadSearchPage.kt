/*
 * Loads one page of keyword search results into the view model state: it raises the matching
 * loading flag, fetches the page, then either replaces or extends searchList and clears both
 * flags, even when the request fails.
 */
package app.homesearch.ui

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope

class LoadSearchPage(
    val viewModel: HomeSearchViewModel,
    val append: Boolean,
    val page: Int,
    val keyword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = viewModel.state
        val current = stateFlow.value
        if (append) {
            stateFlow.value = current.copy(isLoadingMore = true)
        } else {
            stateFlow.value = current.copy(isRefreshing = true)
        }
        try {
            // Pages are 1-based with 10 items each, so page 3 starts at index 20.
            val startIndex = (page - 1) * 10
            val response = viewModel.homeSearchRepository.homeSearchApi.findWorkPageByKeyword(startIndex, 10, keyword)
            // Appending extends the list captured before the request, not any later state.
            val newList = if (append) current.searchList + response else response
            stateFlow.value = stateFlow.value.copy(
                searchList = newList,
                isRefreshing = false,
                isLoadingMore = false,
                hasMore = response.isNotEmpty() && response.size >= 10,
                currentPage = page,
            )
        } catch (e: Exception) {
            stateFlow.value = stateFlow.value.copy(isRefreshing = false, isLoadingMore = false)
        }
    }
}
