package com.dalmeren.phantombox.screens.norveno

import androidx.lifecycle.ViewModel
import app.norveno.screen.NorvenoUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.NorvenoRepository

class NorvenoViewModel(
    private val norvenoRepository: NorvenoRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(NorvenoUiState())
    /**
     * Read-only view of mutableState, so only this view model can change the UI state.
     */
    val state: StateFlow<NorvenoUiState> = mutableState.asStateFlow()
}
