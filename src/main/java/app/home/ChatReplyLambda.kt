/*
 * Runs as a coroutine body that sends either a continue or a regenerate chat request, chosen by
 * mode, and turns the response into one reply message in the matching work's dialogue. Both paths
 * pick the speaker name and text the same way and bind the session when no parent id is set. When
 * the stored flag allows, they start auto-play on the IO dispatcher. Continue appends the reply,
 * while regenerate cuts the dialogue back before adding it. Both end in typeOut, which clears the
 * sending flag; a null response clears it at once instead.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.ChatContinueRequestParams
import com.dalmeren.phantombox.model.ChatRegenerateRequestParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import playback.AutoPlayLambda

/**
 * params is an untyped payload that must match mode: ChatContinueRequestParams for 0,
 * ChatRegenerateRequestParams otherwise, or the cast throws ClassCastException. onUpdate, if set,
 * runs after every typed character.
 */
class ChatReplyLambda(
    val viewModel: HomeViewModel,
    val params: Any,
    val onUpdate: (() -> Unit)?,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> continueReply(params as ChatContinueRequestParams)
            else -> regenerateReply(params as ChatRegenerateRequestParams)
        }
    }

    private suspend fun continueReply(requestParams: ChatContinueRequestParams) {
        val response = viewModel.repository.homeApi.continueChat(requestParams)
        // With no response nothing is added to the dialogue, and the sending flag is cleared so
        // the UI is not left waiting.
        if (response == null) {
            viewModel.setSending(false)
            return
        }
        val data = response.data
        val originalMsg = data.originalMsg
        val dialogueList = data.dialogueList
        val workId = originalMsg.workId
        val workName = viewModel.getWorkName(workId)
        // The name is the first dialogue entry's speaker, falling back to the work name when the
        // speaker is null or empty. For example, speaker "" gives workName. With an empty dialogue
        // list, both name and text come from the original message.
        val (displayName, text) = if (dialogueList.isNotEmpty()) {
            val first = dialogueList.first()
            val name = first.speaker
            Pair(if (name != null && name.length != 0) name else workName, first.text)
        } else {
            Pair(data.originalMsg.name, data.originalMsg.content)
        }
        val sessionId = data.sessionID
        // The session is bound to the work only when there is no current parent id.
        if (viewModel.getCurrentParentId().length == 0) {
            viewModel.bindSession(workId, sessionId)
        }
        // Auto-play starts only when the stored flag is exactly true; a missing or false value
        // skips it.
        if (viewModel.storage.getBooleanOrNull("is_auto_play") == true) {
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = AutoPlayLambda(text, viewModel, response, workId, 1)
            )
        }
        // The message is added once with the full text as its fourth argument and an empty third.
        // typeOut then rewrites its content through updateMessageContent.
        viewModel.addItemsToWork(
            workId,
            listOf(DialogueContentUiState(response.data.originalMsg.id, displayName, "", text, true))
        )
        typeOut(workId, response.data.originalMsg.id, text)
    }

    private suspend fun regenerateReply(requestParams: ChatRegenerateRequestParams) {
        val response = viewModel.repository.homeApi.regenerateChat(requestParams)
        if (response == null) {
            viewModel.setSending(false)
            return
        }
        val data = response.data
        val originalMsg = data.originalMsg
        val dialogueList = data.dialogueList
        val workId = originalMsg.workId
        val workName = viewModel.getWorkName(workId)
        val (displayName, text) = if (dialogueList.isNotEmpty()) {
            val first = dialogueList.first()
            val name = first.speaker
            Pair(if (name != null && name.length != 0) name else workName, first.text)
        } else {
            Pair(data.originalMsg.name, data.originalMsg.content)
        }
        val sessionId = data.sessionID
        if (viewModel.getCurrentParentId().length == 0) {
            viewModel.bindSession(workId, sessionId)
        }
        if (viewModel.storage.getBooleanOrNull("is_auto_play") == true) {
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = AutoPlayLambda(text, viewModel, response, workId, 2)
            )
        }
        val messagesToAdd = listOf(
            DialogueContentUiState(response.data.originalMsg.id, displayName, "", text, true)
        )
        if (messagesToAdd.isNotEmpty()) {
            // Only the page item whose id equals workId is rebuilt; all others pass through
            // unchanged.
            val pageItems = viewModel.getUiState().pageItems.map { pageItem ->
                if (pageItem.id == workId) {
                    val oldItems = pageItem.dialogueContentItems
                    // The regenerated reply replaces the last AI message and everything after it.
                    val indexToDelete = oldItems.indexOfLast { it.isLeft }
                    pageItem.copy(
                        dialogueContentItems = if (indexToDelete != -1) {
                            // Example: for items [a(left), b, c(left), d], the last isLeft is at
                            // index 2, so take(2) keeps [a, b] and the new reply follows. With no
                            // isLeft item, the reply is simply appended.
                            oldItems.take(indexToDelete) + messagesToAdd
                        } else {
                            oldItems + messagesToAdd
                        }
                    )
                } else {
                    pageItem
                }
            }
            // The current UI state is read again here, so fields other than pageItems keep their
            // latest values.
            viewModel.setUiState(viewModel.getUiState().copy(pageItems = pageItems))
        }
        typeOut(workId, response.data.originalMsg.id, text)
    }

    // Reveals the reply one character every 50 ms, then clears the sending flag.
    private suspend fun typeOut(workId: String, msgId: String, fullText: String) {
        // For "Hi", the content becomes "H" after 50 ms and "Hi" after 100 ms. An empty text skips
        // the loop, and the sending flag is cleared immediately.
        val length = fullText.length
        var currentIndex = 0
        while (currentIndex < length) {
            delay(50L)
            currentIndex++
            viewModel.updateMessageContent(workId, msgId, fullText.substring(0, currentIndex))
            onUpdate?.invoke()
        }
        viewModel.setSending(false)
    }
}
