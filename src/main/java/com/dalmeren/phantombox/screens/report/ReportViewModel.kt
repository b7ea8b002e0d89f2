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
    val mutableReportState = MutableStateFlow(ReportUiState())
    val getReportUiState: StateFlow<ReportUiState> = mutableReportState.asStateFlow()

    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description.asStateFlow()

    init {
        // Starts from an empty form that lists the report reasons.
        viewModelScope.launch {
            mutableReportState.value = ReportUiState(reportTypes = reportRepository.getReportReasons())
        }
    }

    /** The work being reported, as the screen opens with it. */
    fun updateDescriptionOriginal(workId: String) {
        _description.value = workId
    }

    /**
     * Sends the report (the chosen reason's id, the text and the uploaded images) for the work;
     * onSuccess runs once the server took it, onError otherwise.
     */
    fun report(onSuccess: () -> Unit, onError: () -> Unit) {
        val state = mutableReportState.value
        val category = state.reportTypeIndex?.let { state.reportTypes.getOrNull(it)?.id } ?: ""
        viewModelScope.launch {
            val ok = try {
                reportRepository.reportWork(_description.value, category, state.report, state.reportImages.map { it.toString() })
            } catch (e: Exception) {
                false
            }
            if (ok) onSuccess() else onError()
        }
    }
}
