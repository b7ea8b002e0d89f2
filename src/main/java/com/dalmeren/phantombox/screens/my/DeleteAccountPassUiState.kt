/*
 * Serializable screen state for the code-confirmed delete step: member info, secondTimes, the
 * typed verifyCode and a button flag.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountPassUiState(
    val userInfo: MyUserInfo = MyUserInfo(),
    val secondTimes: Int = 0,
    val verifyCode: String = "",
    val enabledBtn: Boolean = false,/*注销按钮是否可点击*/
)
