/*
 * Holds the home list's UI state in a flow that code inside the module can write. The state starts
 * with an empty list on page 1, with more data expected. The work list repository comes in through
 * the constructor.
 */
package com.dalmeren.phantombox.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.NewHomeUiState
import app.repository.WorkListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewHomeViewModel(
    internal val newHomeRepository: WorkListRepository
) : ViewModel() {


    /**
     * Starts empty: nothing loaded, page 1 and hasMoreData true.
     */
    internal val state = MutableStateFlow(
        NewHomeUiState(
            workInfoList = emptyList(),
            isLoading = false,
            currentPage = 1,
            hasMoreData = true
        )
    )
    /**
     * This is the read-only view that collectors observe.
     */
    internal val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }
}
