/*
 * Chat-mode parameters plus the message list to send, serialized with kotlinx.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentMessageRequestChatModeParams(
    val chatType: String,
    val workId: String,
    val messages: List<AgentMessageRequestMessages>
) {
    /**
     * Sets chatType to "role"; it is still encoded because the property has no default value.
     */
    constructor(
        workId: String,
        messages: List<AgentMessageRequestMessages>
    ) : this(
        chatType = "role",
        workId = workId,
        messages = messages
    )
}
