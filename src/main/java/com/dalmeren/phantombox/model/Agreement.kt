package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 协议内容
 */
@Serializable
data class Agreement(
    val `abstract`: String = "",
    val content: String = "",
    val id: String,
    val title: String,
    val type: String,
)
