/*
 * Drives the login screen through one state flow and the update dispatcher, for both password and
 * SMS-code login. Field actions write state, and validate recomputes enabledPasswordLogin from the
 * mobile and password. The two check actions launch a coroutine that calls the auth repository and
 * runs the caller's callback on success. An exception from either login is caught and printed, so
 * the callback does not run and the state is left as it was.
 */
package com.dalmeren.phantombox.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.password.CheckCodeAndLogin
import app.login.password.CheckPasswordAndLogino
import app.login.password.LoginUiAction
import app.login.password.UpdateAgreed
import app.login.password.UpdateMobile
import app.login.password.UpdatePassword
import app.login.password.LoginType
import app.login.password.LoginUiState
import app.repository.AuthRepository
import app.home.ui.ScreenCoroutineBlock
import com.dalmeren.phantombox.model.LoginInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    val authRepository: AuthRepository
) : ViewModel() {
    /**
     * The type starts as LoginType.VERIFICATION_CODE, so setMobile skips validate until the type
     * is PASSWORD.
     */
    internal val state = MutableStateFlow(LoginUiState(false, "", "", "", LoginType.VERIFICATION_CODE, false, false))
    internal val stateFlow = state.asStateFlow()
    /**
     * The password check logs in when the form is valid. The code check first marks the code as
     * sent, then logs in once the code has its 4 digits and the terms are agreed. onLoggedIn is
     * the onComplete of loginByPassword or loginByCode.
     */
    fun update(action: LoginUiAction, onLoggedIn: () -> Unit = {}) {
        when (action) {
            is UpdateMobile -> setMobile(action.mobile)
            is UpdatePassword -> {
                state.value = state.value.copy(password = action.password)
                validate()
            }
            is UpdateAgreed -> state.value = state.value.copy(agreedBool = action.agreed)
            // When the form is not enabled, the action does nothing.
            CheckPasswordAndLogino -> if (stateFlow.value.enabledPasswordLogin) {
                viewModelScope.launch { loginByPassword(onLoggedIn) }
            }
            CheckCodeAndLogin -> when {
                // The first press only sends the code. sent then stays true, so later presses
                // reach the login branch: code "1234" with the terms agreed logs in, while "123"
                // or unagreed terms does nothing.
                !stateFlow.value.sent -> {
                    state.value = state.value.copy(sent = true)
                    // The login code goes to the number (ScreenCoroutineBlock case 1).
                    viewModelScope.launch { ScreenCoroutineBlock(1, this@LoginViewModel).run() }
                }
                stateFlow.value.code.length == 4 && stateFlow.value.agreedBool ->
                    viewModelScope.launch { loginByCode(onLoggedIn) }
            }
        }
    }

    fun setMobile(mobile: String) {
        state.value = state.value.copy(mobile = mobile)
        // In code mode, enabledPasswordLogin keeps whatever value it had last.
        if (stateFlow.value.loginType == LoginType.PASSWORD) {
            validate()
        }
    }

    // 验证手机号和密码是否有效
    fun validate() {
        // The mobile must fit the same pattern as on the forgot-password form, but the password
        // only has to be non-empty here.
        val mobileValid = stateFlow.value.mobile.isNotEmpty() && stateFlow.value.mobile.matches(Regex("^1[3-9]\\d{9}$"))
        val passwordValid = stateFlow.value.password.isNotEmpty()
        state.value = state.value.copy(
            enabledPasswordLogin = mobileValid && passwordValid
        )
    }

    suspend fun loginByCode(
        onComplete: () -> Unit
    ) {
        try {
            val body = LoginInfo(stateFlow.value.mobile, stateFlow.value.code)
            // A null result from smsLogin skips onComplete.
            authRepository.smsLogin(body)?.let {
                onComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loginByPassword(
        onComplete: () -> Unit
    ) {
        try {
            val body = LoginInfo(stateFlow.value.mobile, stateFlow.value.password)
            // The result of login is not checked: any return without an exception goes on to
            // onComplete.
            authRepository.login(body)
            onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
