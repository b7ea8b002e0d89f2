/*
 * Serializable chat-mode parameters pairing a chat type with a work id.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentChatModeParams(
    val chatType: String,
    val workId: String
) {
    /**
     * Fills chatType with "role" when only workId is given.
     */
    constructor(workId: String) : this("role",workId)
}
