/*
 * Fetches the remaining inspire count, then asks the agent service in tool mode for reply
 * suggestions for the current work and stores their texts. The outcome is reported through the two
 * callbacks. Exceptions from the repository calls are not caught here, so in that case neither
 * callback runs.
 */
package app.home

import com.dalmeren.phantombox.model.AgentChatModeParams
import com.dalmeren.phantombox.model.AgentCommonParams
import com.dalmeren.phantombox.model.AgentRequestParams
import com.dalmeren.phantombox.model.AgentToolModeParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
internal suspend fun HomeViewModel.loadHomeCoroutine(onSuccess: () -> Unit, onFailure: () -> Unit) {
    val repository = repository
    val home = repository.homeApi.getRemainingTimes("inspire")
    setUiState(getUiState().copy(inspireCount = home))

    // Three empty strings act as placeholders until the response arrives, and they remain if the
    // request fails.
    setUiState(getUiState().copy(replyInspirationList = listOf("", "", "")))
    
    // 准备聊天参数
    val requestId = Uuid.random().toString()
    val userId = repository.userId ?: ""
    val sessionId = getCurrentParentId()
    val threadId = getSessionIdOrDefault()
    val contentParam = repository.loadHome() ?: ""

    val common = AgentCommonParams (
        requestId = requestId,
        userId = userId,
        sessionId = sessionId,
        systemModeId = threadId,
        mode = "tool",
        token = contentParam
    )
    val chatModel = AgentChatModeParams (
        workId = getCurrentModelId(),
    )
    val tool = AgentToolModeParams()
    val chatParams = AgentRequestParams(common, chatModel, tool)
    
    val response = repository.homeApi.sendAgentRequest(chatParams)

    if (response != null) {
        // Suggestions keep the response order, one per data element, and may number more or fewer
        // than the three placeholders.
        val searchQueries = response.data.map { it.text }
        setUiState(getUiState().copy(replyInspirationList = searchQueries))
        onSuccess()
    } else {
        onFailure()
    }
}
