package com.dalmeren.phantombox.screens.selectRoleDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dalmeren.phantombox.utils.playAudio
import app.repository.RoleDetailUseCase
import app.selectrole.model.SelectRoleDetailUiState

/**
 * Holds the role detail screen state: the role's id, and the isPlaying flag of its voice preview.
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

    fun setSelectRoleId(id: String) {
        if (mutableState.value.id != id) mutableState.update { it.copy(id = id) }
    }

    /** Plays the role's voice, or stops it when it is playing; a role without a voice does nothing. */
    fun togglePlayback() {
        if (mutableState.value.isPlaying) return reset()
        val url = mutableState.value.voice?.url ?: return
        mutableState.update { it.copy(isPlaying = true) }
        job = viewModelScope.launch { playAudio(url).collect { reset() } }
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
