package com.dalmeren.phantombox.screens.selectRole

import kotlinx.serialization.Serializable

/**
 * 已选択的角色数据类
 */
@Serializable
data class SelectedRoleData(
    val id: String,
    val avatar: String,
    val name: String,
    val isAuthor: Boolean = false
)
