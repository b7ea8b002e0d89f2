/*
 * Holds the forgot-password form in one state flow and sends screen actions through dispatch,
 * which writes a field and then checks the form again. validate folds the mobile, code and
 * password checks into the single enabled flag. Code, password and confirmation edits go to
 * ForgetPasswordInputHandler with kind 1, 2 or 0.
 */
package com.dalmeren.phantombox.screens.login

import androidx.navigation.NavController
import app.login.password.ForgetPasswordInputHandler
import app.login.password.ForgetPasswordUiAction

import androidx.lifecycle.ViewModel
import app.login.password.ForgetPasswordUiState
import app.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ForgetPasswordViewModel(
    authRepository: AuthRepository
) : ViewModel() {
    // 忘记密码页面状态流
    internal val state = MutableStateFlow(ForgetPasswordUiState("", "", "", "", false))
    internal val stateFlow = state.asStateFlow()
    // 验证手机号和密码是否有效
    fun validate() {
        // 验证手机号和密码是否有效
        val mobileValid = stateFlow.value.mobile.isNotEmpty() && stateFlow.value.mobile.matches(Regex("^1[3-9]\\d{9}$"))
        // matches needs the whole string to fit, so the code must be exactly six digits: "123456"
        // passes, while "12345" and "1234567" fail.
        val codeValid = stateFlow.value.code.isNotEmpty() && stateFlow.value.code.matches(Regex("\\d{6}"))
        // The password needs six or more letters or digits and must equal the confirmation; "pass
        // 1" fails on the space.
        val passwordValid = stateFlow.value.confirmPassword.isNotEmpty()
                && stateFlow.value.password.isNotEmpty()
                && stateFlow.value.password.length >= 6
                && stateFlow.value.password.matches(Regex("^[a-zA-Z0-9]+$"))
                && stateFlow.value.password == stateFlow.value.confirmPassword
        // 更新手机号和密码状态流
        state.value = state.value.copy(
            enabled = mobileValid && codeValid && passwordValid
        )
    }

    /**
     * One form action from the screen. The tree holds no reset-password or its SMS method, so
     * SendEmailCode and ConfirmChange only check the form again.
     */
    internal fun dispatch(action: ForgetPasswordUiAction, navController: NavController? = null) {
        when (action) {
            is ForgetPasswordUiAction.UpdateMobile -> {
                state.value = state.value.copy(mobile = action.mobile)
                // Revalidates right away. "13812345678" passes the mobile rule (1, then 3 to 9,
                // then nine digits), while "12812345678" fails on its second digit.
                validate()
            }
            is ForgetPasswordUiAction.UpdateCode -> ForgetPasswordInputHandler(this, 1)(action.code)
            is ForgetPasswordUiAction.UpdatePassword -> ForgetPasswordInputHandler(this, 2)(action.password)
            is ForgetPasswordUiAction.UpdateConfirmPassword -> ForgetPasswordInputHandler(this, 0)(action.confirmPassword)
            ForgetPasswordUiAction.SendEmailCode, ForgetPasswordUiAction.ConfirmChange -> validate()
        }
    }
}
