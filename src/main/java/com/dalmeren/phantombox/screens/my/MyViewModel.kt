package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixdarix.LoadMoreLambda
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.ui.my.MyViewModelLoader
import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyViewModel(
    val storage: AppPreferences,
    val repository: BoxRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(MyUiState())
    val uiState: StateFlow<MyUiState> = mutableState.asStateFlow()

    fun load(memberId: String) {
        // Resets paging and counters before memberId is written, so nothing from the previous
        // member's paging carries over.
        mutableState.value = mutableState.value.copy(
            hasNext = true,
            workNumber = 0,
            draftCount = 0,
            currentPage = 0
        )
        mutableState.value = mutableState.value.copy(memberId = memberId)
        // Launched after both writes, so the loader sees the new memberId; viewModelScope cancels
        // it when this ViewModel is cleared.
        viewModelScope.launch {
            val loader = MyViewModelLoader(this@MyViewModel)
            loader.loadList()
            loader.loadMine()
        }
    }

    /** The next page of works, while the last answer said there are more. */
    fun loadNextPage() {
        viewModelScope.launch(block = LoadMoreLambda(2, this))
    }

    /** Follows or unfollows the member shown, then flips the stored flag the button reads. */
    fun toggleFollow(user: MyUserInfo) {
        viewModelScope.launch {
            val method = if (user.isFollowed) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
            if (repository.fetchRange(user.id, method) != null) {
                mutableState.value = mutableState.value.copy(
                    userInfo = mutableState.value.userInfo.copy(isFollowed = !user.isFollowed)
                )
            }
        }
    }

    /** The detail page deleted a work ("deleteWorkIdDetail", MyScreenNavEffect): one's own profile reloads, as ScreenEventCollector kind 7 does. */
    fun deleteWork() = load("")

    /** A work came back released, drafted or pinned (MyScreenNavEffect): one's own profile reloads, as WorkIdClearCollector does. */
    fun updateworkId(workId: String) = load("")
}
