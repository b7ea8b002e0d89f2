package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 版本检查结果
 */
@Serializable
data class AppVersionResult(
    val androidVersion: String = "",
    val androidDownloadUrl: String = "",
    val iosVersion: String = "",
    val iosDownloadUrl: String = "",
)
