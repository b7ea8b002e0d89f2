/*
 * Holds the phone-change form's state as one immutable, serializable value: both phone numbers and
 * their codes, the agreement flag, two resend countdowns and text content.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class AccountSettingsUiState(
	val showBottomEditPhone: Boolean = false,
	val oldPhone: String = "",
	val oldVerifyCode: String = "",
	val newPhone: String = "",
	val newVerifyCode: String = "",
	val isAgree: Boolean = false,
	val oldSecondTimes: Int = 0,
	val newSecondTimes: Int = 0,
	val contentTxt: String = "",
	val contentTitle: String = ""
)
