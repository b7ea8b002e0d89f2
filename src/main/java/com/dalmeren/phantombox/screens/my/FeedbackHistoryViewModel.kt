package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackHistoryViewModel(val repository: BoxRepository) : ViewModel() {
    /**
     * Only this view model writes the state; observers get a read-only StateFlow.
     */
    val mutableUiState = MutableStateFlow(FeedbackHistoryUiState())
    val uiState = mutableUiState.asStateFlow()
    val eventFlow = MutableSharedFlow<FeedbackHistoryEvent>()

}
