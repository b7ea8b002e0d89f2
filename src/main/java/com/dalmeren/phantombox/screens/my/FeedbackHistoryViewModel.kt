/*
 * Exposes paged feedback history as read-only state and fetches the first page on creation.
 * loadNextPage marks the next page as loading, fetches that page's slice from the repository, adds
 * display times to each item, then merges the items into the list.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoxRepository
import app.tracking.TimeFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackHistoryViewModel(val repository: BoxRepository) : ViewModel() {
    val mutableUiState = MutableStateFlow(FeedbackHistoryUiState())
    val uiState = mutableUiState.asStateFlow()
    val eventFlow = MutableSharedFlow<FeedbackHistoryEvent>()

    init {
        viewModelScope.launch { loadNextPage() }
    }

    /**
     * Loads the page after currentPage (ten a page) and appends it; the first page replaces the list.
     * Nothing is asked once the server said there is no next page.
     */
    suspend fun loadNextPage() {
        val state = mutableUiState.value
        // Page 0 means nothing has been fetched yet, so the first call always proceeds.
        if (state.currentPage > 0 && !state.hasNext) return
        val page = state.currentPage + 1
        mutableUiState.value = state.copy(currentPage = page, isLoading = true)
        // The offset skips the items of earlier pages: page 3 with page size 10 starts at 20.
        val result = repository.fetchListPage((page - 1) * state.pageSize, state.pageSize)
        result?.list?.forEach { info ->
            info.feedbackTimeString = TimeFormatter.formatEpochMillis(info.feedbackTime, "MM/dd HH:mm:ss")
            // An answerTime of zero or less leaves answerTimeString unchanged.
            if (info.answerTime > 0L) info.answerTimeString = TimeFormatter.formatEpochMillis(info.answerTime, "MM/dd HH:mm:ss")
        }
        val items = result?.list ?: emptyList()
        // Copies the latest state rather than the earlier snapshot, so the advanced page number is
        // kept; a null result sets hasNext false, which stops further loads.
        mutableUiState.value = mutableUiState.value.copy(
            feedbackHistoryList = if (page == 1) items else mutableUiState.value.feedbackHistoryList + items,
            isLoading = false,
            hasNext = result?.hasNext ?: false,
        )
    }
}
