package app.rpc

import app.comment.ui.ReceivedLikeItem

/**
 * A page of received likes for MessagesRepository2; LikeListGenerator generates them locally.
 */
interface LikeSource {
    suspend fun generateLikes(baseId: Int, count: Int): List<ReceivedLikeItem>
}
