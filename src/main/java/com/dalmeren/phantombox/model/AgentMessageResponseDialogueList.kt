/*
 * Serializable dialogue entry that pairs a speaker string with its text.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentMessageResponseDialogueList(
    val speaker: String,
    val text: String,
)
