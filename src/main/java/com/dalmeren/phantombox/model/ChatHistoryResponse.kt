package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Contract: 返回数据class
 * [headImgUrl]         头像地址
 * [memberId]           游客ID
 * [name]               游客名称
 * [lastTime]           聊天最后一条时间
 * [messageList]        聊天列表
 * [createTime]         会话创建时间
 * [sessionId]          会话ID
 * [openingRemarks]     开场白
 * [description]        智能体描述
 */

@Serializable
data class ChatHistoryResponse(
    val createTime: Long,
    val description: String,
    val headImgUrl: String,
    val lastTime: Long,
    val memberId: String,
    val messageList: List<ChatMessage>,
    val name: String,
    val openingRemarks: String,
    val sessionId: String,
    val setting: String,
    val workId: String
)
