package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.SysInformLoader
import app.comment.ui.SysInformUiState
import app.repository.AttentionRepository2
import kotlinx.coroutines.delay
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
    suspend fun loadPage(page: Int) {
        val st = state
        val s = st.value
        if (!s.hasMore && s.currentPage != 1) {
            delay(500)
            st.value = st.value.copy(isRefreshing = false, isLoadingMore = false)
            return
        }
        try {
            val pageData = sysInformRepository.dataSource.generateNotifications((page - 1) * 10, 10)
            val newList = if (page == 1) pageData else s.sysInform + pageData
            st.value = st.value.copy(sysInform = newList, isRefreshing = false, isLoadingMore = false, hasMore = pageData.size >= 10)
        } catch (e: Exception) {
            st.value = st.value.copy(isRefreshing = false, isLoadingMore = false)
        }
    }
}
