package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.SysInformLoader
import app.comment.ui.SysInformUiState
import app.repository.AttentionRepository2
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SysInformViewModel(
    val sysInformRepository: AttentionRepository2
) : ViewModel() {

    /**
     * The loaders write state; uiState exposes it read-only.
     */
    val state = MutableStateFlow(SysInformUiState(emptyList(), false, false, true, 1))
    val uiState = state.asStateFlow()

    init {
        // Stops when viewModelScope is cancelled on clear.
        viewModelScope.launch {
            SysInformLoader(1, this@SysInformViewModel).load()
        }
    }

    /** One page of ten: page 1 replaces the list, later pages append; a short page ends paging. */
    suspend fun loadPage(page: Int) = PageRefreshLambda(page, 4, this, null).run()

    /** Closes the full-screen view of the notice at index (its dialog's close, ItemsLambda kind 0). */
    fun hideSysInform(index: Int) {
        state.value = state.value.copy(sysInform = state.value.sysInform.mapIndexed { i, item -> if (i == index) item.copy(isFullScreen = false) else item })
    }
}
