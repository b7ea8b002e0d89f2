/*
 * Serializable request grouping three nested parameter objects, all non-null with no defaults, so
 * each must be present when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateRequestParams(
    val commonParams: ChatRegenerateCommonParams,
    val chatModeParams: ChatRegenerateChatModeParams,
    val toolModeParams: ChatRegenerateToolModeParams
)
