package com.dalmeren.phantombox.screens.my

import app.homedetail.FollowMemberAction
import app.messages.ui.PageRefreshLambda
import app.repository.AttentionRepository
import app.ui.my.FollowAction
import app.ui.my.FollowViewModelAction
import app.ui.my.FollowViewModelTask
import app.ui.my.FollowUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FollowViewModel(
    val followRepository: AttentionRepository,
) : ViewModel() {

    val mutableState = MutableStateFlow(FollowUiState(false, "", emptyList(), false, false, true, 0))
    val state: StateFlow<FollowUiState> = mutableState.asStateFlow()


    /**
     * Fetches one page of 10 for the stored user id through the first commit's follow-list load
     * (PageRefreshLambda kind 8): page 1 replaces the list, later pages append to it.
     */
    fun loadPage(pageIndex: Int) {
        viewModelScope.launch(block = PageRefreshLambda(pageIndex, 8, this, null))
    }

    fun follow(uid: String, isCancel: Boolean, success: () -> Unit,) {
        viewModelScope.launch {
            val result = followRepository.sendMessage(
                uid, if (isCancel) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
            )
            mutableState.value = mutableState.value.copy(
                isRefreshing = false,
            )

            // The callback runs only when the server answers true, after state is updated.
            if (result == true) {
                success()
            }
        }
    }

    /**
     * The list's actions. A follow or unfollow goes through FollowMemberAction, which reloads the
     * first page when the server answers true.
     */
    fun onAction(action: FollowAction) {
        when (action) {
            FollowAction.LoadFollowings -> viewModelScope.launch(block = FollowViewModelTask(this, 0))
            FollowAction.Refresh -> FollowViewModelAction(this, 0)()
            FollowAction.LoadNext -> FollowViewModelAction(this, 1)()
            is FollowAction.SetShowFollowing -> mutableState.value = mutableState.value.copy(isSelf = action.showFollowing)
            is FollowAction.SetUserId -> mutableState.value = mutableState.value.copy(userId = action.userId)
            is FollowAction.ToggleFollow -> viewModelScope.launch(block = FollowMemberAction(true, this, action.userId, {}, 2))
            is FollowAction.ToggleUserFollow -> viewModelScope.launch(block = FollowMemberAction(false, this, action.userId, {}, 2))
        }
    }
}
