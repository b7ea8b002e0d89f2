package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

// 会员权限数据类
@Serializable
data class MembershipPermission(
    val id: String,
    val name: String,
    val description: String,
    val icon: String? = null
)
