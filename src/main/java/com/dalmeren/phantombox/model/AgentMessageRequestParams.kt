package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Request envelope combining the common params and the chat-mode params.
 */
@Serializable
data class AgentMessageRequestParams(
    val commonParams: AgentMessageRequestCommonParams,
    val chatModeParams: AgentMessageRequestChatModeParams,
)
