package com.dalmeren.phantombox.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.NewHomeUiState
import app.repository.WorkListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewHomeViewModel(
    private val newHomeRepository: WorkListRepository
) : ViewModel() {


    /**
     * Starts empty: nothing loaded, no category, page 1 and hasMore true.
     */
    private val state = MutableStateFlow(
        NewHomeUiState(
            loadWorks = emptyList(),
            isLoading = false,
            selectedCategory = null,
            currentPage = 1,
            hasMore = true
        )
    )
    /**
     * Callers get a read-only view, so only this class changes the state.
     */
    internal val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }
}
