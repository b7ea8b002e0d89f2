package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.CommentUiState
import app.repository.AttentionQueryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CommentViewModel(
    private val commentRepository: AttentionQueryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CommentUiState(emptyList(), false, false, true, 1))
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Each call starts a new coroutine. Earlier calls keep running, and all stop when the
     * ViewModel is cleared.
     */
    fun reload(userId: Int, status: Boolean) {
        viewModelScope.launch {
        }
    }
}
