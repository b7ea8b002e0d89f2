package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoxRepository
import com.dalmeren.phantombox.model.BlackListResult
import com.dalmeren.phantombox.model.BlackUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlackListViewModel(
    val repository: BoxRepository,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(BlackListUiState())
    val uiState = mutableUiState.asStateFlow()

    fun loadBlackList() {
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val data = repository.fetchList(0, mutableUiState.value.pageSize) as BlackListResult?
            // Only the list is replaced; paging and loading flags keep their current values.
            mutableUiState.update { it.copy(blackUserList = data?.list.orEmpty()) }
        }
    }

    /** The next page after the rows shown, appended to them; nothing while one loads or none is left. */
    fun loadMore() {
        val state = mutableUiState.value
        if (!state.hasNext || state.isLoadingMore) return
        mutableUiState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            val data = repository.fetchList(state.blackUserList.size, state.pageSize) as BlackListResult?
            mutableUiState.update {
                if (data == null) it.copy(isLoadingMore = false)
                else it.copy(blackUserList = it.blackUserList + data.list, hasNext = data.hasNext,
                    currentPage = it.currentPage + 1, isLoadingMore = false)
            }
        }
    }

    /**
     * Takes the member off the blacklist by the blacked member's id (as ActionRunner kind 14 reads it);
     * the row goes only when the server says it did.
     */
    fun unblock(info: BlackUserInfo) {
        viewModelScope.launch {
            if (repository.fetchToken(info.blackedId) == true) {
                mutableUiState.update { it.copy(blackUserList = it.blackUserList - info) }
            }
        }
    }
}
