package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.LoadReceivedLikeCoroutine
import app.comment.ui.ReceivedLikeUiState
import app.repository.MessagesRepository2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReceivedLikeViewModel(
    val receivedLikeRepository: MessagesRepository2
) : ViewModel() {

    /**
     * Observers collect uiState, a read-only view; the loaders write state.
     */
    val state = MutableStateFlow(ReceivedLikeUiState(emptyList(), currentPage = 1))
    val uiState = state.asStateFlow()

    init {
        // Cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            refresh()
        }
    }

    fun refresh() = LoadReceivedLikeCoroutine(1, this)()

    fun loadMore() = LoadReceivedLikeCoroutine(0, this)()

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
            val pageData = receivedLikeRepository.dataSource.generateLikes((page - 1) * 10, 10)
            val newList = if (page == 1) pageData else s.receivedLike + pageData
            st.value = st.value.copy(receivedLike = newList, isRefreshing = false, isLoadingMore = false, hasMore = pageData.size >= 10)
        } catch (e: Exception) {
            st.value = st.value.copy(isRefreshing = false, isLoadingMore = false)
        }
    }
}
