/*
 * Serializable record of one agent message with its role, text, rewrite flag, and work, user and
 * session ids.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentMessageResponseOriginalMsg(
    val id: String,
    val role: String,
    val content: String,
    val name: String,
    val isRewrite: Boolean,
    val workId: String,
    val userId: String,
    val sessionId: String,
    val createTime: Long
)
