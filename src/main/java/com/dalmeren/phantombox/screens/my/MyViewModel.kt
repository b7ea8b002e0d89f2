package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.ui.my.MyViewModelLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyViewModel(
    private val storage: AppPreferences,
    private val MyRepository: BoxRepository
) : ViewModel() {

    private val _mutableState = MutableStateFlow(MyUiState())
    val uiState: StateFlow<MyUiState> = _mutableState.asStateFlow()

    fun load(memberId: String) {
        // Resets paging and counters before memberId is written, so nothing from the previous
        // member's paging carries over.
        _mutableState.value = _mutableState.value.copy(
            hasNext = true,
            workNumber = 0,
            draftCount = 0,
            currentPage = 0
        )
        _mutableState.value = _mutableState.value.copy(memberId = memberId)
        // Launched after both writes, so the loader sees the new memberId; viewModelScope cancels
        // it when this ViewModel is cleared.
        viewModelScope.launch(block = MyViewModelLoader(this, null, 1))
    }
}
