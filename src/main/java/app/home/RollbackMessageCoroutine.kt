package app.home

import com.dalmeren.phantombox.model.ChatRollbackChatModeParams
import com.dalmeren.phantombox.model.ChatRollbackCommonParams
import com.dalmeren.phantombox.model.ChatRollbackMessage
import com.dalmeren.phantombox.model.ChatRollbackRequestParams
import com.dalmeren.phantombox.model.ChatRollbackToolModeParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlin.collections.listOf
import kotlin.uuid.Uuid

suspend fun HomeViewModel.rollbackMessageCoroutine(
    sessionId: String,
    userId: String,
    chatId: String,
    content: String?,
    onSuccess: () -> Unit
) {
    try {
        val requestId = Uuid.random().toString()
        val currentUserId = repository.userId ?: ""
        val commonParams = ChatRollbackCommonParams(requestId, currentUserId, sessionId, userId)
        // The single message carries only the id of the message to roll back to (passed in as
        // content; null becomes an empty string), with role and content left empty.
        val chatModeParams = ChatRollbackChatModeParams(workId = chatId, messages = listOf<ChatRollbackMessage>(
            ChatRollbackMessage(content?:"", "", "")
        ))
        // The request is built the same way as for rewrite, differing only in this mode string and
        // the endpoint.
        val toolModeParams = ChatRollbackToolModeParams("rollback")
        val params = ChatRollbackRequestParams(commonParams, chatModeParams, toolModeParams)
        val res = repository.homeApi.rollbackChat(params)
        // onSuccess fires only when the message equals "success". Exceptions are swallowed, so a
        // failed request is silent.
        if (res != null) {
            if (res.message == "success") {
                onSuccess.invoke()
            }
        }
    } catch (e: Exception) {
        // Request failures are ignored
    }
}
