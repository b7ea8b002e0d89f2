package com.dalmeren.phantombox.screens.messages.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.ui.CommentUiState
import app.comment.ui.LoadCommentsLambda
import app.repository.AttentionQueryRepository
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class CommentViewModel(
    val commentRepository: AttentionQueryRepository
) : ViewModel() {

    val state = MutableStateFlow(CommentUiState(emptyList(), false, false, true, 1))
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            LoadCommentsLambda(this@CommentViewModel, 1)()
        }
    }

    /**
     * Opens (showMethodState true) or closes the reply sheet of the comment at position. Each call
     * starts a new coroutine; all stop when the ViewModel is cleared.
     */
    fun reload(position: Int, showMethodState: Boolean) {
        viewModelScope.launch {
            val comments = state.value.comments
            if (position in comments.indices) {
                state.value = state.value.copy(comments = comments.toMutableList().also {
                    it[position] = it[position].copy(isShowReply = showMethodState)
                })
            }
        }
    }

    /** Refreshes from the first page, or loads the next one (refId is not read). */
    @OptIn(ExperimentalUuidApi::class)
    suspend fun loadComments(refId: Uuid, isRefresh: Boolean) = LoadCommentsLambda(this, if (isRefresh) 1 else 0)()

    /** One page of ten: page 1 replaces the list, later pages append; a short page ends paging. */
    suspend fun loadPage(page: Int) = PageRefreshLambda(page, 2, this, null).run()
}
