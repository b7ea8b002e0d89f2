/*
 * Asks the server to restart the current chat and runs the given callback only when the reply's
 * message is exactly "success". The request combines a random UUID, the repository's user id
 * (empty when absent), the view model's current ids, the fixed mode "tool" and default tool-mode
 * params.
 */
package app.home

import app.home.ui.HomeViewModelActionFunction
import com.dalmeren.phantombox.model.ChatRestartChatModeParams
import com.dalmeren.phantombox.model.ChatRestartCommonParams
import com.dalmeren.phantombox.model.ChatRestartRequestParams
import com.dalmeren.phantombox.model.ChatRestartToolModeParams
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class RestartChatLambda(
    private val viewModel: HomeViewModel,
    private val onRestarted: HomeViewModelActionFunction,
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend operator fun invoke() {
        // Every exception is caught and dropped, so a failed request and a non-success reply both
        // end without calling onRestarted.
        try {
            val defaultChannel = viewModel.repository
            val uuid = Uuid.random().toString()
            val chatCommon = ChatRestartCommonParams(
                requestId = uuid,
                userId = defaultChannel.userId ?: "",
                sessionId = viewModel.getCurrentParentId(),
                systemModeId = viewModel.getCurrentSessionId(),
                mode = "tool",
            )
            val chatMode =
                ChatRestartChatModeParams(
                    workId = viewModel.getCurrentModelId(),
                )
            val toolMode = ChatRestartToolModeParams()
            val data = ChatRestartRequestParams(
                commonParams = chatCommon,
                chatModeParams = chatMode,
                toolModeParams = toolMode
            )
            val info = defaultChannel.homeApi.restartChat(
                data
            )
            val message = info?.message
            if (message == "success") {
                onRestarted.invoke()
            }
        } catch (e: Exception) {
            // 重启失败时忽略
        }
    }
}
