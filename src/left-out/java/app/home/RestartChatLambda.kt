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
        try {
            val defaultChannel = viewModel.repository
            // Each restart sends a fresh random chat id.
            val uuid = Uuid.random().toString()
            val chatCommon = ChatRestartCommonParams(
                chatId = uuid,
                userId = defaultChannel.userId ?: "",
                parentId = viewModel.getCurrentParentId(),
                sessionId = viewModel.getCurrentSessionId(),
            )
            val chatMode =
                ChatRestartChatModeParams(
                    sessionId = viewModel.getCurrentModelId(),
                )
            val toolMode = ChatRestartToolModeParams()
            val data = ChatRestartRequestParams(
                chatCommon = chatCommon,
                chatMode = chatMode,
                toolMode = toolMode
            )
            val info = defaultChannel.homeApi.restartChat(
                data
            )
            val message = info?.message
            // The callback runs only when the message is exactly "success". A null response, any
            // other message or an exception gives no callback and no state change.
            if (message == "success") {
                onRestarted.invoke()
            }
        } catch (e: Exception) {
            // 重启失败时忽略
        }
    }
}
