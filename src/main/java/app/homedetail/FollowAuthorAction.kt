/*
 * Flips the author's follow status on the server; only on success it mirrors the flip in state,
 * moves fanCount by one and calls onLoggedOut.
 */
package app.homedetail

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

suspend fun followAuthor(
    viewModel: HomeDetailViewModel,
    onLoggedOut: () -> Unit
) {
    val wasFollowAuthor = viewModel.state.value.isFollowAuthor
    val authorId = viewModel.state.value.authorId
    val result = viewModel.homeDetailRepository.homeDetailApi.followAuthor(
        authorId = authorId,
        isFollow = !wasFollowAuthor
    )
    if (result) {
        // E.g. fanCount 10 while following becomes 9; otherwise it becomes 11.
        viewModel.state.value = viewModel.state.value.copy(
            isFollowAuthor = !wasFollowAuthor,
            fanCount = if (wasFollowAuthor) viewModel.state.value.fanCount - 1
            else viewModel.state.value.fanCount + 1
        )
        onLoggedOut()
    }
}
