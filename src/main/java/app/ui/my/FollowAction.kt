package app.ui.my

/** What the follow list hands its view model (FollowViewModel.onAction). */
sealed interface FollowAction {
    /** The first load, half a second after the screen opens (its user id is set by then). */
    data object LoadFollowings : FollowAction
    data object Refresh : FollowAction
    data object LoadNext : FollowAction
    data class SetShowFollowing(val showFollowing: Boolean) : FollowAction
    data class SetUserId(val userId: String) : FollowAction
    /** Unfollow the row's member (the "已关注"/"互相关注" button). */
    data class ToggleFollow(val userId: String) : FollowAction
    /** Follow the row's member (the "+ 关注" button). */
    data class ToggleUserFollow(val userId: String) : FollowAction
}
