/*
 * Asks the home API to rewrite one assistant message and calls onSuccess only when the reply's
 * message is "success".
 */
package app.home

import app.home.ui.HomeViewModelAction
import com.dalmeren.phantombox.model.ChatRollbackChatModeParams
import com.dalmeren.phantombox.model.ChatRollbackCommonParams
import com.dalmeren.phantombox.model.ChatRollbackMessage
import com.dalmeren.phantombox.model.ChatRollbackRequestParams
import com.dalmeren.phantombox.model.ChatRollbackToolModeParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlin.collections.listOf
import kotlin.uuid.Uuid

/**
 * chatId is sent as the work id, while sessionId and userId go into the common parameters next to
 * the stored user id.
 */
suspend fun HomeViewModel.rewriteMessageCoroutine(
    sessionId: String,
    userId: String,
    chatId: String,
    content: String,
    messageId: String,
    onSuccess: HomeViewModelAction
) {
    try {
        val requestId = Uuid.random().toString()
        // With no stored user id, an empty string is sent in its place.
        val currentUserId = repository.userId ?: ""
        val commonParams = ChatRollbackCommonParams(requestId, currentUserId, sessionId, userId)
        // Exactly one message, with role "assistant", carries the new content under the given
        // message id.
        val chatModeParams = ChatRollbackChatModeParams(workId = chatId, messages = listOf<ChatRollbackMessage>(
            ChatRollbackMessage(messageId, "assistant", content)
        ))
        val toolModeParams = ChatRollbackToolModeParams("rewrite")
        val params = ChatRollbackRequestParams(commonParams, chatModeParams, toolModeParams)
        val res = repository.homeApi.submitRollback(params)
        if (res != null) {
            // A null reply, any other message, or a thrown exception leaves onSuccess uncalled.
            if (res.message == "success") {
                onSuccess.invoke()
            }
        }
    } catch (e: Exception) {
        // Request failures are ignored
    }

}
