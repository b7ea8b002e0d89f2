/*
 * Immutable row of user avatar path, name, time text and reciprocation flag.
 */
package app.comment.ui

data class AttentionItem(
    val id: String,
    val userHeadImgUrlPath: String,
    val userName: String,
    val likeTime: String,
    val isReciprocated: Boolean
)
