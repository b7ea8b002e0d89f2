/*
 * Bundles a chat type, work ID and message list into one serializable value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * The short constructor sets chatType to "role".
 */
@Serializable
data class ChatRegenerateChatModeParams(
    // 聊天类型
    val chatType: String,
    // 作品ID
    val workId: String,
    // 聊天消息列表
    val messages: List<ChatRegenerateMessage>
) {
    // 角色聊天
    constructor(workId: String, messages: List<ChatRegenerateMessage>) : this("role", workId, messages)
}
