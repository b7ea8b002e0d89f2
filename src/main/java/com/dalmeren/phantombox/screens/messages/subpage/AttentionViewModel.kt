package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.AttentionLaunchAction
import app.comment.ui.AttentionUiState
import app.repository.AttentionRepository
import kotlinx.coroutines.delay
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
    suspend fun loadPage(page: Int) {
        val st = state
        val s = st.value
        if (!s.hasMore && s.currentPage != 1) {
            delay(500)
            st.value = st.value.copy(isRefreshing = false, isLoadingMore = false)
            return
        }
        try {
            val pageData = attentionRepository.attentionApi.getAttentionList((page - 1) * 10, 10)
            val newList = if (page == 1) pageData else s.attention + pageData
            st.value = st.value.copy(attention = newList, isRefreshing = false, isLoadingMore = false, hasMore = pageData.size >= 10)
        } catch (e: Exception) {
            st.value = st.value.copy(isRefreshing = false, isLoadingMore = false)
        }
    }
}
