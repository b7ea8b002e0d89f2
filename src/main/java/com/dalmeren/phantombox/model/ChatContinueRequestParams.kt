/*
 * Serializable request body that joins three parameter groups; none has a default, so each one
 * must be given.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueRequestParams(
    val commonParams: ChatContinueCommonParams,
    val chatModeParams: ChatContinueChatModeParams,
    val toolModeParams: ChatContinueToolModeParams
)
