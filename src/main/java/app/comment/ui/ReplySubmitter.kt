/*
 * Reply callback that prints the entered text, then asks the view model to reload at this
 * comment's position with showMethodState false.
 */
package app.comment.ui

import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel

internal class ReplySubmitter(
    private val viewModel: CommentViewModel,
    private val commentIndex: Int
) : (String) -> Unit {
    override fun invoke(replyContent: String) {
        println("发送回复 $replyContent")
        viewModel.reload(
            position = commentIndex,
            showMethodState = false
        )
    }
}
