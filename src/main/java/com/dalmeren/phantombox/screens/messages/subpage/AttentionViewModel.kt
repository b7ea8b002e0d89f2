package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.AttentionLaunchAction
import app.comment.ui.AttentionUiState
import app.repository.AttentionRepository
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AttentionViewModel(
    val attentionRepository: AttentionRepository
) : ViewModel() {
    /**
     * The loaders write state; observers get the read-only uiState.
     */
    val state = MutableStateFlow(AttentionUiState())
    val uiState: StateFlow<AttentionUiState> = state.asStateFlow()

    init {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            refresh()
        }
    }

    fun refresh() = AttentionLaunchAction(1, this).invoke()

    fun loadMore() = AttentionLaunchAction(0, this).invoke()

    /** One page of ten: page 1 replaces the list, later pages append; a short page ends paging. */
    suspend fun loadPage(page: Int) = PageRefreshLambda(page, 1, this, null).run()
}
