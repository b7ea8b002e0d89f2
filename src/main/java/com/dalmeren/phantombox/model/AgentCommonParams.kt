/*
 * Bundles six required strings; with no defaults, decoding fails unless every key is present.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentCommonParams(
    val requestId: String,
    val userId: String,
    val sessionId: String,
    val systemModeId: String,
    val mode: String,
    val token: String
)
