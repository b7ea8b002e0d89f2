/*
 * Serializable bundle of common, chat-mode and tool-mode parameters, all required and non-null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentRequestParams(
    val commonParams: AgentCommonParams,
    val chatModeParams: AgentChatModeParams,
    val toolModeParams: AgentToolModeParams
)
