/*
 * Serializable rollback parameters that pair a work ID with the messages to roll back.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatRollbackChatModeParams(
    /** 聊天类型，固定为 "role" */
    @Required
    val chatType: String = "role",

    /** 工作 ID */
    val workId: String,

    /** 需要回滚的消息列表 */
    val messages: List<ChatRollbackMessage>,
)
