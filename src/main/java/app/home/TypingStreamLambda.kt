/*
 * Sends an agent message and reveals the reply character by character in the matching work's
 * message list. After posting params, invoke picks a speaker and text, binds the session when none
 * is current, may start speech on a separate coroutine, then inserts an empty draft item and grows
 * its content. The sending flag is raised at the start and lowered once typing ends or the
 * response is empty.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.membership.AudioPlayerActions
import com.dalmeren.phantombox.model.AgentMessageRequestParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 发送消息，并以打字机效果将回复逐字显示到 [viewModel] 中对应作品的消息里。
 * @param variant    实现变体（决定朗读时使用的回调）
 * @param viewModel  目标 ViewModel
 * @param params     发送消息的请求参数
 * @param onProgress 每显示一个字后的回调（如自动滚动）
 */
class TypingStreamLambda(
    private val variant: Int,
    private val viewModel: HomeViewModel,
    private val params: AgentMessageRequestParams,
    private val onProgress: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        viewModel.setSending(true)
        val result = viewModel.repository.homeApi.sendAgentMessage(params)
        val workInfo = result?.data
        // 获取作品信息
        if (result != null && workInfo != null) {
            val dialogueItems = workInfo.dialogueList
            val originMsg = workInfo.originalMsg
            val workId = originMsg.workId
            val workName = viewModel.getWorkName(workId)
            // 解析对话内容
            val (roleName, content) = if (dialogueItems.isNotEmpty()) {
                val dia = dialogueItems.first()
                (dia.speaker?.takeIf { it.isNotEmpty() } ?: workName) to dia.text
            } else {
                originMsg.name to originMsg.content
            }
            // 绑定会话
            val sessionId = workInfo.sessionID
            // A session is bound only when no parent id is current, so later replies keep the
            // existing binding.
            if (viewModel.getCurrentParentId().isEmpty()) {
                viewModel.bindSession(workId, sessionId)
            }
            // 自动朗读
            val autoRead = viewModel.storage.getBooleanOrNull("is_auto_play") == true
            if (autoRead) {
                val errCode = if (variant == 0) ComposableUtils.AppErrCode.AUDIO_AI_INIT_ERROR
                else ComposableUtils.AppErrCode.AUDIO_AI_ERROR
                // Speech runs in viewModelScope rather than this coroutine, so it plays alongside
                // the typing loop, and only when the text is non-empty and an item is selected.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    if (content.isNotEmpty() && viewModel.getCurrentItemId().isNotEmpty()) {
                        val cleanContent = HomeViewModel.stripParentheses(content)
                        AudioPlayerActions.speakMessage(
                            workInfo.originalMsg.id, cleanContent, viewModel.getCurrentItemId(),
                            workInfo.originalMsg.workId,
                            { ComposableUtils.getTtsEngine() }, { e -> ComposableUtils.handleTtsException(e, errCode) }
                        )
                    }
                }
            }
            // The draft starts with empty content and the full reply in allContent, and the loop
            // below fills content in.
            val draft = DialogueContentUiState(
                id = originMsg.id,
                name = roleName,
                content = "",
                allContent = content,
                isLeft = true,
                isIntroduction = false
            )
            viewModel.addItemsToWork(workId, listOf(draft))
            // Each step shows one more character: for "abc" the content becomes "a", "ab", then
            // "abc" at 50 ms intervals, calling onProgress after each step.
            content.forEachIndexed { idx, _ ->
                delay(50)
                viewModel.updateMessageContent(workId, originMsg.id, content.substring(0, idx + 1))
                onProgress?.invoke()
            }
            viewModel.setSending(false)
        } else {
            viewModel.setSending(false)
        }
    }
}
