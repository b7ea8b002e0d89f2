/*
 * One serializable entry pairing a speaker with its text.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentResponseItem(
    val speaker: String,
    val text: String
)
