package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * 背景音乐分页结果模型
 */
@Serializable
data class BackgroundMusicPageResult(
    val list: List<BackgroundMusicItem>,
    @Required
    val total: Int = 0 // 总数
)
