package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every field except mode is present; mode falls back to "tool".
 */
@Serializable
data class ChatContinueCommonParams(
    val requestId: String,
    val userId: String,
    val sessionId: String,
    val systemModeId: String,
    val token: String,
    // Always present in the serialized form, even with its default value
    @Required val mode: String = "tool"
)
