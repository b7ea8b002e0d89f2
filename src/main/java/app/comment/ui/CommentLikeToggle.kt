/*
 * Click action that flips the like flag of one comment in the view model's state and shows a toast
 * for the new value.
 */
package app.comment.ui

import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel

internal class CommentLikeToggle(
    private val comment: CommentItem,
    private val viewModel: CommentViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val willLike = !comment.isLiked
        val showLikeToast = LikeToast(willLike)
        val currentState = viewModel.state
        // An index outside the current list, for example one left over after a refresh shortened
        // it, changes nothing and shows no toast.
        if (index >= 0 && index < currentState.value.comments.size) {
            val newComments = currentState.value.comments.toMutableList()
            newComments[index] = newComments[index].copy(isLiked = willLike)
            val newState = currentState.value.copy(comments = newComments.toList())
            currentState.value = newState
            showLikeToast()
        }
    }
}
