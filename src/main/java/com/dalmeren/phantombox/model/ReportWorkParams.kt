/*
 * Holds the data of one work report, serializable with kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable
data class ReportWorkParams(
    val workId: String,      // 被举报作品ID
    val category: String,    // 举报分类
    val description: String, // 举报描述
    val imgIds: List<String> // 举报截图ID列表
)
