package com.dalmeren.phantombox.screens.welraTro

import kotlinx.serialization.Serializable

/**
 * 参考图片文件
 */
@Serializable
data class ReferenceImageFile(
    val id: String = "",
    val url: String = "",
    val name: String = "",
)
