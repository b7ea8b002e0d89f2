package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 获取协议请求参数
 * @param type 协议类型
 */
@Serializable
data class AgreementParams(
    val type: String,
)
