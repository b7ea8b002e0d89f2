/*
 * Runs the search screen. At startup it loads the history, two ViewModelTask kinds and an empty
 * first page, each in its own coroutine. Every later change replaces the whole state with a copy.
 * Text edits go through setSearchText. updateSearchText and submitSearch reset paging, save the
 * query to history and load page 1 through performSearch, which load-more also calls with a higher
 * page.
 */
package com.dalmeren.phantombox.screens.homeSearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homesearch.ui.HomeSearchUiState as SearchState
import app.homesearch.ui.LoadSearchPage
import app.homesearch.ui.SaveSearchHistory
import app.homesearch.ui.SearchHistoryLoader
import app.homesearch.ui.ViewModelTask
import app.membership.AppPreferences
import app.repository.HomeSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 搜索页面ViewModel
class HomeSearchViewModel(
    internal val homeSearchRepository: HomeSearchRepository,
    internal val storage: AppPreferences
) : ViewModel() {

    internal val state = MutableStateFlow(
        SearchState(
            searchText = "",
            searchPlaceholder = "搜索",
            isClickSearch = false,
            searchHistoryList = emptyList(),
            wantSearchList = emptyList(),
            hotSearchList = emptyList(),
            activityList = emptyList(),
            searchList = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true,
            currentPage = 1
        )
    )
    internal val stateFlow: StateFlow<SearchState> = state.asStateFlow()
    internal val historyKey = "search_history"

    /**
     * The four launches run concurrently, so the order in which they finish is not fixed. All of
     * them are cancelled with viewModelScope when the ViewModel is cleared.
     */
    init {
        // 加载初始数据
        viewModelScope.launch {
            SearchHistoryLoader(this@HomeSearchViewModel).load()
        }
        viewModelScope.launch {
            ViewModelTask(this@HomeSearchViewModel, 3)(this)
        }
        viewModelScope.launch {
            ViewModelTask(this@HomeSearchViewModel, 2)(this)
        }
        viewModelScope.launch {
            LoadSearchPage(this@HomeSearchViewModel, false, 1, "")(this)
        }
    }

    /**
     * Stores the text and searches at once, unlike setSearchText, which only stores it.
     */
    fun updateSearchText(content: String) {
        state.value = state.value.copy(searchText = content)
        submitSearch()
    }

    /**
     * The search box's text as typed; emptying it leaves the searched state (isClickSearch).
     */
    fun setSearchText(text: String) {
        state.value = if (text.isEmpty()) state.value.copy(searchText = text, isClickSearch = false) else state.value.copy(searchText = text)
    }

    /**
     * Page 1 replaces searchList; a load-more appends the page to it (LoadSearchPage).
     */
    internal fun performSearch(
        searchText: String,
        page: Int,
        isLoadMore: Boolean
    ) {
        // Each call starts a separate coroutine and does not cancel earlier ones.
        viewModelScope.launch {
            LoadSearchPage(this@HomeSearchViewModel, isLoadMore, page, searchText)(this)
        }
    }

    fun submitSearch() {
        // With an empty box, the placeholder is used as the query and is also written back into
        // searchText, so the box shows what was searched.
        val searchText = state.value.searchText.ifEmpty { state.value.searchPlaceholder.also { state.value = state.value.copy(searchText = it) } }
        // Clearing searchList and resetting paging before the load keeps old results from showing
        // and restarts load-more at page 1.
        state.value = state.value.copy(
            isClickSearch = true,
            searchList = emptyList(),
            hasMore = true,
            currentPage = 1
        )
        if (searchText.isNotEmpty()) {
            if (searchText.isNotEmpty()) {
                viewModelScope.launch {
                    // Newest first without duplicates: searching "b" with history [a, b, c] gives
                    // [b, a, c]. At most 10 entries are kept (SaveSearchHistory).
                    SaveSearchHistory(this@HomeSearchViewModel, searchText)(this)
                }
            }
            // The history save and this search run in separate coroutines, so neither waits for
            // the other.
            performSearch(searchText, 1, false)
        }
    }
}
