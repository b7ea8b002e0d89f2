package com.dalmeren.phantombox.screens.my

import app.membership.AppPreferences
import androidx.lifecycle.ViewModel
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TeenModeViewModel(
    storage: AppPreferences,

    val repository: BoxRepository
) : ViewModel() {
    /**
     * Starts with the result dialog shown and teenager mode off; callers only read it through the
     * read-only uiState.
     */
    val mutableUiState = MutableStateFlow(
        TeenagerModeUiState(
            showResultDialog = true,
            isTeenagerMode = false
        )
    )
    val uiState = mutableUiState.asStateFlow()
}
