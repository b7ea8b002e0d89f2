package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OSS 圖片色系（RGB）
 */
@Serializable
data class OSSColorResponse(
    @SerialName("RGB")
    val rgb: String
)
