package com.dalmeren.phantombox.screens.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.ui.MessagesLoadCoroutine
import app.messages.ui.MessagesUiState
import app.repository.MessagesRepository
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the badge counts for the received-like, comment and attention tabs, and the chat list.
 */
class MessagesViewModel(
    val messagesRepository: MessagesRepository
) : ViewModel() {
    val state = MutableStateFlow(MessagesUiState(0, 0, 0, emptyList(), false, false, true, 1))
    val uiState: StateFlow<MessagesUiState> = state.asStateFlow()

    init {
        // Counts start at zero so the badges show 0 even before anything loads.
        state.value = state.value.copy(
            likeCount = 0,
            commentCount = 0,
            followCount = 0
        )
        viewModelScope.launch {
            MessagesLoadCoroutine(this@MessagesViewModel, 1).run()
        }
    }

    /**
     * One page of ten by offset: page 1 replaces the list, later pages append; a short page ends
     * paging. Once nothing is left, only the flags are cleared (after 500 ms, so the indicator shows).
     */
    suspend fun loadPage(page: Int) = PageRefreshLambda(page, 0, this, null).run()
}
