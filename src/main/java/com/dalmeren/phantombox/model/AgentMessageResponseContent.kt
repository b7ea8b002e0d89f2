/*
 * Serializable response content: a list of dialogue entries, the original message, and a session
 * ID string; none have defaults.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentMessageResponseContent(
    val dialogueList: List<AgentMessageResponseDialogueList>,
    val originalMsg: AgentMessageResponseOriginalMsg,
    val sessionID: String,
)
