/*
 * Serializable chat message record carrying role, content, name, work, user and session ids, a
 * creation time, and rewrite and opening-remarks flags.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class ChatContinueOriginalMsg(
    val id: String,
    val role: String,
    val content: String,
    val name: String,
    val isRewrite: Boolean,
    val workId: String,
    val userId: String,
    val sessionId: String,
    val createTime: Long,
    val isOpeningRemarks: Boolean
)
