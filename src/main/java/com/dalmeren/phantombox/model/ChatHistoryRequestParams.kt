package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Contract: 请求参数class
 * [sessionId]       会话ID
 */

@Serializable
data class ChatHistoryRequestParams(
    val sessionId: String
)
