package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 基础响应结构
 */
@Serializable
data class BaseResp(
    val status_code: Int,
    val status_msg: String
)
