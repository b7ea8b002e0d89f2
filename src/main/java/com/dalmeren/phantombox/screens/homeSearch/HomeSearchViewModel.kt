package com.dalmeren.phantombox.screens.homeSearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homesearch.ui.HomeSearchUiState as SearchState
import app.membership.AppPreferences
import app.repository.HomeSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 搜索页面ViewModel
class HomeSearchViewModel(
    private val homeSearchRepository: HomeSearchRepository,
    private val storage: AppPreferences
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
    /**
     * One key for both the load in init and the save in submitSearch.
     */
    private val historyKey = "search_history"

    /**
     * Separate coroutines, so the four initial results may arrive in any order.
     */
    init {
        // 加载初始数据
        viewModelScope.launch {
            state.value = state.value.copy(searchHistoryList = storage.getStringList(historyKey))
        }
        viewModelScope.launch {
            state.value = state.value.copy(wantSearchList = homeSearchRepository.homeSearchApi.getGuessKeywords())
        }
        viewModelScope.launch {
            state.value = state.value.copy(hotSearchList = homeSearchRepository.homeSearchApi.getHotSearchWorks())
        }
        viewModelScope.launch {
            state.value = state.value.copy(searchList = homeSearchRepository.homeSearchApi.findWorkPageByKeyword(0, 10, ""))
        }
    }

    /**
     * Every text change runs a full submit, which also records the text in history.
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
     * Replaces searchList with the result for the given page instead of appending to it.
     */
    internal fun performSearch(
        searchText: String,
        page: Int,
        isLoadMore: Boolean
    ) {
        viewModelScope.launch {
            state.value = state.value.copy(searchList = homeSearchRepository.homeSearchApi.findWorkPageByKeyword((page - 1) * 10, 10, searchText))
        }
    }

    fun submitSearch() {
        // Empty text falls back to the placeholder, which is also written back as searchText.
        val searchText = state.value.searchText.ifEmpty { state.value.searchPlaceholder.also { state.value = state.value.copy(searchText = it) } }
        // Clears old results and resets paging to page 1 before the new request starts.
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
                    // [b, a, c]. The list has no size limit.
                    val history = listOf(searchText) + state.value.searchHistoryList.filter { it != searchText }
                    state.value = state.value.copy(searchHistoryList = history)
                    storage.saveStringList(historyKey, history)
                }
            }
            performSearch(searchText, 1, false)
        }
    }
}
