package com.dalmeren.phantombox.screens.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.ReportRepository
import app.ui.callbacks.ReportUiState

/**
 * Only this ViewModel writes the state; observers get the read-only reportState view.
 */
class ReportViewModel(private val reportRepository: ReportRepository) : ViewModel() {
    private val _reportState = MutableStateFlow(ReportUiState())
    val reportState: StateFlow<ReportUiState> = _reportState.asStateFlow()

    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description.asStateFlow()

    init {
        // Replaces the state with a fresh default; StateFlow emits nothing when the new value
        // equals the current one.
        viewModelScope.launch {
            _reportState.value = ReportUiState()
        }
    }
}
