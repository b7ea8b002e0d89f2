package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 *         {
 *             "id": "ffe95093-490a-48f3-97a2-1806539cd839",
 *             "role": "assistant",
 *             "content": "重新生成",
 *             "name": "资料",
 *             "isRewrite": true,
 *             "workId": "some_work_id_123",
 *             "userId": "some_user_id_456",
 *             "sessionId": "some_session_id_789",
 *             "createTime": 1751341828,
 *             "isOpeningRemarks": false
 *         }
 */
@Serializable
data class ChatRegenerateOriginalMsg(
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
