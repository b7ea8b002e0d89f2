package com.dalmeren.phantombox.screens.my

import app.membership.AppPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoxRepository
import app.home.ui.ScreenCoroutineBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TeenModeViewModel(
    storage: AppPreferences,

    val repository: BoxRepository
) : ViewModel() {
    /**
     * Starts with teenager mode off; callers only read it through the read-only uiState.
     */
    val mutableUiState = MutableStateFlow(
        TeenagerModeUiState(
            isTeenagerMode = false
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * The server's teen-mode status: whether it is on and whether its password is set. The load is the
     * first commit's coroutine body (ScreenCoroutineBlock case 12, as DispatchingSuspendLambda kind 13 runs it).
     */
    fun loadTeenModeStatus() {
        viewModelScope.launch { ScreenCoroutineBlock(12, this@TeenModeViewModel).run() }
    }
}
