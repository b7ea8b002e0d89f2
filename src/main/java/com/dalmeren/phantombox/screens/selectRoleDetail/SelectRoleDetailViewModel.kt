package com.dalmeren.phantombox.screens.selectRoleDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.RoleDetailUseCase
import app.selectrole.model.SelectRoleDetailUiState

/**
 * Holds the role detail screen state; in this class only the isPlaying flag changes, through
 * reset.
 */
class SelectRoleDetailViewModel(selectRoleDetailRepository: RoleDetailUseCase) : ViewModel() {
    private val mutableState = MutableStateFlow(SelectRoleDetailUiState())
    val state = mutableState.asStateFlow()

    private var job: Job? = null
    init {
        viewModelScope.launch {
            try {
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 取消当前任务并重置播放状态
    fun reset() {
        // Cancel and clear the job before resetting state. Calling reset when no job exists is
        // harmless.
        job?.cancel()
        job = null
        mutableState.update { it.copy(
            isPlaying = false
        ) }
    }
}
