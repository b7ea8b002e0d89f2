package app.homedetail

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.my.MyEvent
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.launch

suspend fun followHomeDetail(
    viewModel: HomeDetailViewModel,
    isFollow : Boolean,
    id : String,
    onLoggedOut: () -> Unit
){
    // Here isFollow is passed through as given; the helpers below use it to pick a method name
    // instead.
    val result = viewModel.homeDetailRepository.homeDetailApi.followAuthor(
        authorId = id,
        isFollow = isFollow
    )
    if (result) {
        onLoggedOut()
    }
}

suspend fun followFan(
    viewModel: FansViewModel,
    isFollow : Boolean,
    id : String,
    onLoggedOut: () -> Unit
){
    // True selects the cancel method and false selects the follow method.
    val method = if (isFollow) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
    val result = viewModel.followRepository.sendMessage(id,method)
    if (result == true) {
        // The reload runs in its own coroutine, so onLoggedOut is called without waiting for the
        // list to refresh.
        viewModel.viewModelScope.launch {
            viewModel.loadFollowList()
        }
        onLoggedOut()
    }
}

suspend fun followFollow(
    viewModel: FollowViewModel,
    isFollow : Boolean,
    id : String,
    onLoggedOut: () -> Unit
){
    val method = if (isFollow) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
    val result = viewModel.followRepository.sendMessage(id,method)
    if (result == true) {
        viewModel.viewModelScope.launch {
            viewModel.loadFollowList()
        }
        onLoggedOut()
    }
}

suspend fun followMy(
    viewModel: MyViewModel,
    isFollow : Boolean,
    id : String,
    onLoggedOut: () -> Unit
){
    val method = if (isFollow) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
    // The same method names go through fetchRange here, and success triggers InitialFetchRange
    // instead of a list reload.
    val result = viewModel.repository.fetchRange(id, method)
    if (result == true) {
        viewModel.viewModelScope.launch {
            viewModel.onEvent(MyEvent.InitialFetchRange)
        }
        onLoggedOut()
    }
}
