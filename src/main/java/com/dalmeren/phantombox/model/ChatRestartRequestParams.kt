/*
 * Serializable restart request that combines the common identifiers with chat-mode and tool-mode
 * parameters; all three are required.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRestartRequestParams(
    val commonParams: ChatRestartCommonParams,
    val chatModeParams: ChatRestartChatModeParams,
    val toolModeParams: ChatRestartToolModeParams
)
