/*
 * Drives the phone-change form: the screen sends edits through updateField, sendCode asks the
 * repository for a verification code and starts a countdown, and resetState clears the form. All
 * state lives in one MutableStateFlow whose value is replaced by a copy on each change, with
 * uiState as its read-only view; the countdown helpers are handed this view model.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.my.CooldownCounter
import app.ui.my.CooldownCounterAlt
import app.repository.BoxRepository
import app.repository.RoleCreationService
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class AccountSettingsViewModel(val repository: BoxRepository, val createRoleRepository: RoleCreationService): ViewModel() {
	/**
	 * Kept public so resetState, which receives an instance, can replace the value.
	 */
	val mutableUiState = MutableStateFlow(AccountSettingsUiState())
	val uiState: StateFlow<AccountSettingsUiState> = mutableUiState.asStateFlow()

	fun sendCode(phoneNumber: String, type: String) {
		// An empty number stops here with a prompt to enter a phone number, before any coroutine
		// is launched.
		if(phoneNumber.isEmpty()) {
			NativeToast.show("请输入手机号", ToastDuration.SHORT, ToastGravity.CENTER)
			return
		}
		viewModelScope.launch {
			// The code goes to the number typed; "old" counts down the old number's resend, any
			// other type the new one's.
			if (repository.fetchPair(phoneNumber, type) == true) {
				NativeToast.show("发送验证码成功", ToastDuration.SHORT, ToastGravity.CENTER)
				if (type == "old") CooldownCounterAlt(Clock.System.now(), this@AccountSettingsViewModel).run()
				else CooldownCounter(Clock.System.now(), this@AccountSettingsViewModel).run()
			} else {
				// Any result other than true, null included, shows the failure toast and starts no
				// countdown.
				NativeToast.show("发送验证码失败", ToastDuration.SHORT, ToastGravity.CENTER)
			}
		}
	}

	fun updateField(type: String, txt: String) {
		// Unknown field names keep the current state, so updateField("isAgree", "x") stores
		// nothing.
		mutableUiState.value = when(type) {
			"oldPhone" -> mutableUiState.value.copy(oldPhone = txt)
			"oldVerifyCode" -> mutableUiState.value.copy(oldVerifyCode = txt)
			"newPhone" -> mutableUiState.value.copy(newPhone = txt)
			"newVerifyCode" -> mutableUiState.value.copy(newVerifyCode = txt)
			else -> {mutableUiState.value}
		}
	}

	companion object {
		/**
		 * Clears the form fields and both countdowns but keeps showBottomEditPhone, contentTxt and
		 * contentTitle.
		 */
		fun resetState(me:AccountSettingsViewModel){
			me.mutableUiState.value =me.mutableUiState.value.copy(
				oldPhone = "",
				oldVerifyCode = "",
				newPhone = "",
				newVerifyCode = "",
				isAgree = false,
				oldSecondTimes = 0,
				newSecondTimes = 0,
			)
		}
	}
}
