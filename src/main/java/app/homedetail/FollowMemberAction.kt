/*
 * Turns a follow button press into one server request and, on success, a screen refresh.
 * FollowMemberAction dispatches on kind to one helper per screen. Each helper sends follow or
 * cancel for the given id; only on success does it launch a reload in the view model's own scope
 * and then call the callback. The callback runs right after the launch, so it may run before the
 * reload finishes.
 */
package app.homedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine body of a follow button: [kind] picks the screen whose view model [viewModel] is
 * (0 work detail, 1 fans, 2 follows, 3 profile), and [onComplete] runs once the server accepts.
 */
class FollowMemberAction(
    private val isCancel: Boolean,
    private val viewModel: ViewModel,
    private val memberId: String,
    private val onComplete: () -> Unit,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * kind must match the view model's class or the cast throws ClassCastException; every value
     * other than 0, 1 and 2 falls to followMy.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> followHomeDetail(viewModel as HomeDetailViewModel, isCancel, memberId, onComplete)
        1 -> followFan(viewModel as FansViewModel, isCancel, memberId, onComplete)
        2 -> followFollow(viewModel as FollowViewModel, isCancel, memberId, onComplete)
        else -> followMy(viewModel as MyViewModel, isCancel, memberId, onComplete)
    }
}

suspend fun followHomeDetail(
    viewModel: HomeDetailViewModel,
    isFollow : Boolean,
    id : String,
    onLoggedOut: () -> Unit
){
    // Here isFollow is inverted before it is passed on, since true means cancel; the helpers below
    // use it to pick a method name instead.
    val result = viewModel.homeDetailRepository.homeDetailApi.followAuthor(
        authorId = id,
        isFollow = !isFollow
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
    // isFollow true means the member is already followed, so the cancel method is sent.
    val method = if (isFollow) "UserJsonRpcApi.CancelFollowMember" else "UserJsonRpcApi.FollowMember"
    val result = viewModel.followRepository.sendMessage(id,method)
    // Any result other than exactly true skips both the reload and the callback.
    if (result == true) {
        viewModel.viewModelScope.launch {
            viewModel.loadFans(1)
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
            viewModel.loadPage(1)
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
    // This path goes through fetchRange on the profile repository rather than sendMessage, then
    // reloads the profile for the memberId held in uiState.
    val result = viewModel.repository.fetchRange(id, method)
    if (result == true) {
        viewModel.viewModelScope.launch {
            viewModel.load(viewModel.uiState.value.memberId)
        }
        onLoggedOut()
    }
}
