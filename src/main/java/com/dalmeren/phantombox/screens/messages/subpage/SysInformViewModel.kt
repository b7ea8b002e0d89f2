package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.SysInformUiState
import app.repository.AttentionRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SysInformViewModel(
    private val sysInformRepository: AttentionRepository2
) : ViewModel() {

    /**
     * Only this class writes the state; uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(SysInformUiState(emptyList(), false, false, true, 1))
    val uiState = _uiState.asStateFlow()

    init {
        // Stops when viewModelScope is cancelled on clear.
        viewModelScope.launch {
        }
    }

}
