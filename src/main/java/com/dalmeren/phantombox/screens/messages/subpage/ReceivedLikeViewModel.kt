package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.ReceivedLikeUiState
import app.repository.MessagesRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReceivedLikeViewModel(
    private val receivedLikeRepository: MessagesRepository2
) : ViewModel() {

    /**
     * Observers collect uiState, a read-only view, so only this class updates the state.
     */
    private val _uiState = MutableStateFlow(ReceivedLikeUiState(emptyList(), currentPage = 1))
    val uiState = _uiState.asStateFlow()

    init {
        // Cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
        }
    }

}
