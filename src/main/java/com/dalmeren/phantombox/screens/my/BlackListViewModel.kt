package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoxRepository
import com.dalmeren.phantombox.model.BlackListResult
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
}
