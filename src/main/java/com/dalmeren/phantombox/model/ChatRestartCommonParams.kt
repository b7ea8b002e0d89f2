/*
 * Serializable holder for the request, user, session and system-mode identifiers, plus a mode
 * string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRestartCommonParams(
    val requestId: String,
    val userId: String,
    val sessionId: String,
    val systemModeId: String,
    val mode: String
)
