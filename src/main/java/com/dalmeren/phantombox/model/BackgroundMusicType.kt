package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 背景音乐类型模型
 */
@Serializable
data class BackgroundMusicType(
    val id: String,
    val name: String,
    val sequence: Int
)
