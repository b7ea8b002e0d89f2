/*
 * Defines a serializable chat message record.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Every field except userInputMultiContent is required when decoding; that list may be absent and
 * then stays null.
 */
@Serializable
data class ChatMessage(
    val content: String,
    val createTime: Long,
    val id: String,
    val isRewrite: Boolean,
    val memberId: String,
    val name: String,
    val role: String,
    val sessionId: String,
    val workId: String,
    val userInputMultiContent: List<MultiContentItem>? = null
)
