package app.rpc

import app.comment.ui.CommentItem

/**
 * A page of comments for AttentionQueryRepository; FakeCommentLoader generates them locally.
 */
interface AttentionQueryApi {
    suspend fun loadComments(offset: Int, count: Int): List<CommentItem>
}
