/*
 * Serializable request made of three parameter groups, each required because none has a default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRollbackRequestParams(
    val commonParams: ChatRollbackCommonParams,
    val chatModeParams: ChatRollbackChatModeParams,
    val toolModeParams: ChatRollbackToolModeParams,
)
