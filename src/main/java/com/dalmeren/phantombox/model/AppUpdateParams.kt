package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 检查版本更新请求参数
 */
@Serializable
data class AppUpdateParams(
    val platformType: String = "",
    val currentVersionNumber: Int = 0,
)
