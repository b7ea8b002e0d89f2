package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 用户认证信息
 */
@Serializable
data class MemberAuth(
    val backImgUrl: String = "",
    val frontImgUrl: String = "",
    val number: String = "",
    val state: String = ""
)
