package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

/**
 * 青少年模式密码页面 UI 状态
 *
 * @property isTeenagerMode 青少年模式开关状态，默认为关闭
 * @property isAsPassword 是否作为密码，默认为否
 * @property oldPassword 原始密码
 * @property confirmPassword 确认密码
 * @property enabled 是否启用，默认为禁用
 */
@Serializable
data class TeenPasswordUiState(
    val isTeenagerMode: Boolean = false,
    val isAsPassword: Boolean = false,
    val changePassword: Boolean = false,
    val step: Int = 1,
    val password: String = "",
    val oldPassword: String = "",
    val confirmPassword: String = "",
    val enabled: Boolean = false,
    val errorType: Int = 0,
)
