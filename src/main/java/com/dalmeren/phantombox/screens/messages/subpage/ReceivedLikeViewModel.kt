package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.LoadReceivedLikeCoroutine
import app.comment.ui.ReceivedLikeUiState
import app.repository.MessagesRepository2
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReceivedLikeViewModel(
    val receivedLikeRepository: MessagesRepository2
) : ViewModel() {

    /**
     * Observers collect uiState, a read-only view; the loaders write state.
     */
    val state = MutableStateFlow(ReceivedLikeUiState(emptyList(), currentPage = 1))
    val uiState = state.asStateFlow()

    init {
        // Cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            refresh()
        }
    }

    fun refresh() = LoadReceivedLikeCoroutine(1, this)()

    fun loadMore() = LoadReceivedLikeCoroutine(0, this)()

    /** One page of ten: page 1 replaces the list, later pages append; a short page ends paging. */
    suspend fun loadPage(page: Int) = PageRefreshLambda(page, 3, this, null).run()
}
