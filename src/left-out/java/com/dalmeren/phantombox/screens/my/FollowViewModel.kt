package com.dalmeren.phantombox.screens.my

import app.repository.AttentionRepository
import ui.FollowUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FollowViewModel(
    private val followRepository: AttentionRepository,
) : ViewModel() {

    val mutableState = MutableStateFlow(FollowUiState(false, "", emptyList(), false, false, true, 0))
    val state: StateFlow<FollowUiState> = mutableState.asStateFlow()


    /**
     * Fetches one page of 20 for the stored user id; results replace the list rather than append
     * to it.
     */
    fun loadPage(pageIndex: Int) {
        viewModelScope.launch {
            val page = followRepository.loadFollowFans(
                userId = KeyValueStorage.getString("ase_user_id"),
                size = 20, pageIndex = pageIndex
            )
            mutableState.value = mutableState.value.copy(
                loading = false,
                error = page.error,
                list = page.list.map { it.toFollowItem() },
                hasNext = page.hasNext,
            )
        }
    }

    fun follow(uid: String, isCancel: Boolean, success: () -> Unit,) {
        viewModelScope.launch {
            val result = followRepository.follow(uid, isCancel)
            // The message is written to state whether or not the call succeeded.
            mutableState.value = mutableState.value.copy(
                loading = false,
                error = result.message,
            )

            // The callback runs only on Result.Success, after state is updated.
            if (result is Result.Success) {
                success()
            }
        }
    }

}
