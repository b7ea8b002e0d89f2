package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Common metadata included in every agent message request.
 */
@Serializable
data class AgentMessageRequestCommonParams(
    val requestId: String,
    val reason: String,
    val userId: String,
    val sessionId: String,
    val systemModeId: String,
    val mode: String,
    val token: String,
)
