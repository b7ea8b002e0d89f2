package com.dalmeren.phantombox.screens.backgroundMusic

import kotlinx.serialization.Serializable

/**
 * 音乐文件数据类
 */
@Serializable
data class MusicFile(
    val id: String = "",
    val url: String = "",
    val name: String = "",
    val coverUrl: String = "",
    val tags: List<String> = emptyList(),
    val isPlaying: Boolean = false
)
