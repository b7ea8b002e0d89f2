/*
 * Immutable display values for one comment: author, time, text, like state, role avatar and reply
 * visibility.
 */
package app.comment.ui

data class CommentItem(
    val id: String,
    val userHeadImgUrlPath: String,
    val userName: String,
    val commentTime: String,
    val commentContent: String,
    val isLiked: Boolean,
    val roleHeadImgUrlPath: String,
    val isShowReply: Boolean
)
