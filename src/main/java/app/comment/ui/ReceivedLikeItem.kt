/*
 * Immutable row of liker avatar path, name, time text and role avatar path.
 */
package app.comment.ui

data class ReceivedLikeItem(
  val id: String,
  val userHeadImgUrlPath: String,
  val userName: String,
  val likeTime: String,
  val roleHeadImgUrlPath: String
)
