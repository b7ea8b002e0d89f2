package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatRollbackCommonParams(
    /** 请求 ID */
    val requestId: String,

    /** 用户 ID */
    val userId: String,

    /** 会话 ID */
    val sessionId: String,

    /** 系统模式 ID */
    val systemModeId: String,

    /** 模式标识，默认为 "tool" */
    @Required
    val mode: String = "tool",
)
