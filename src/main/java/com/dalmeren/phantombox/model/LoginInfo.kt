package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * 使用验证码密码登录时候的信息
 */
@Serializable
data class LoginInfo(
    val phone: String,
    val code: String
)
