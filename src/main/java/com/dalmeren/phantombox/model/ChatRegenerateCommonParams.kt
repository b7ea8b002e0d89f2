/*
 * Carries request, user, session and system-mode IDs plus a token and a mode as one serializable
 * value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * The five-argument constructor leaves out mode and sets it to "tool".
 */
@Serializable
data class ChatRegenerateCommonParams(
    // 请求ID
    val requestId: String,
    // 用户ID
    val userId: String,
    // 会话ID
    val sessionId: String,
    // 系统模式ID
    val systemModeId: String,
    // 令牌
    val token: String,
    // 模式
    val mode: String
) {
    // 工具模式
    constructor(
        requestId: String,
        userId: String,
        sessionId: String,
        systemModeId: String,
        token: String
    ) : this(requestId, userId, sessionId, systemModeId, token, "tool")
}
