/*
 * Holds follower-list screen state in one MutableStateFlow and exposes it read-only through state.
 * Follow and page-load requests each launch a coroutine in viewModelScope, whose body is an action
 * object that receives this view model. Those coroutines are cancelled when the view model is
 * cleared.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homedetail.FollowMemberAction
import app.messages.ui.PageRefreshLambda
import app.repository.AttentionRepository
import app.ui.my.FansUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FansViewModel(
    val followRepository: AttentionRepository
) : ViewModel() {

    /**
     * Starts with isRefreshing true, currentPage 0 and no fans.
     */
    val uiState = MutableStateFlow(
        FansUiState(
            isSelf = false,
            userId = "",
            fans = emptyList(),
            hasMore = false,
            isLoadingMore = false,
            isRefreshing = true,
            currentPage = 0
        )
    )
    val state = uiState.asStateFlow()

    /**
     * Passes isCancel, uid and success through unchanged, with kind fixed at 1.
     */
    fun followUser(uid : String , isCancel : Boolean, success : () -> Unit) {
        viewModelScope.launch(
            block = FollowMemberAction(
                isCancel = isCancel,
                viewModel = this@FansViewModel,
                memberId = uid,
                onComplete = success,
                kind = 1
            )
        )
    }

    /**
     * Each call launches a separate coroutine, and nothing here skips overlapping requests for the
     * same page.
     */
    fun loadFans(page : Int){
        viewModelScope.launch(
            block = PageRefreshLambda(
                page = page,
                kind = 7,
                target = this@FansViewModel,
                extra = null
            )
        )
    }
}
