package app.rpc

import app.messages.ui.MessageItem

/**
 * A page of chat messages for MessagesRepository; MessageGenerator generates them locally.
 */
interface MessageProvider {
    suspend fun generateMessages(startIndex: Int, count: Int): List<MessageItem>
}
