package com.dalmeren.phantombox.screens.login

import androidx.lifecycle.ViewModel
import app.home.ui.NavigationActionFunction
import app.login.password.LoginType
import app.login.password.LoginUiState
import app.repository.AuthRepository
import com.dalmeren.phantombox.model.LoginInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {
    private val state = MutableStateFlow(LoginUiState(false, "", "", "", LoginType.VERIFICATION_CODE, false, false))
    internal val stateFlow = state.asStateFlow()
    fun setMobile(mobile: String) {
        state.value = state.value.copy(mobile = mobile)
        // validate() runs only in password mode, so code login leaves enabledPasswordLogin as it
        // was.
        if (stateFlow.value.loginType == LoginType.PASSWORD) {
            validate()
        }
    }

    // 验证手机号和密码是否有效
    fun validate() {
        val mobileValid = stateFlow.value.mobile.isNotEmpty() && stateFlow.value.mobile.matches(Regex("^1[3-9]\\d{9}$"))
        // Password login checks only that a password is present, not its length or characters.
        val passwordValid = stateFlow.value.password.isNotEmpty()
        state.value = state.value.copy(
            enabledPasswordLogin = mobileValid && passwordValid
        )
    }

    suspend fun loginByCode(
        onComplete: () -> Unit
    ) {
        try {
            // The code goes into the same LoginInfo slot that loginByPassword fills with the
            // password.
            val body = LoginInfo(stateFlow.value.mobile, stateFlow.value.code)
            // onComplete runs only on a non-null result. A null result does not call it, and
            // exceptions are printed and swallowed.
            authRepository.smsLogin(body)?.let {
                onComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loginByPassword(
        onComplete: NavigationActionFunction
    ) {
        try {
            val body = LoginInfo(stateFlow.value.mobile, stateFlow.value.password)
            // The result is not checked here: any return reaches onComplete, and only a thrown
            // exception stops it.
            authRepository.login(body)
            onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
