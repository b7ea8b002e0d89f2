package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

/**
 * 青少年模式页面 UI 状态
 *
 * @property isTeenagerMode 青少年模式开关状态，默认为开启
 * @property isAsPassword 是否作为密码，默认为否
 */
@Serializable
data class TeenagerModeUiState(
    val isTeenagerMode: Boolean = true,
    val isAsPassword: Boolean = false,
)
