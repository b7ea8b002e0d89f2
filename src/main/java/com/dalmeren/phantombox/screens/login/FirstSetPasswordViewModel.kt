/*
 * Holds the first-password form in a state flow whose enabled flag validate recomputes from the
 * password and its confirmation.
 */
package com.dalmeren.phantombox.screens.login

import androidx.lifecycle.ViewModel
import app.login.password.FirstSetPasswordUiState
import app.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FirstSetPasswordViewModel(
    authRepository: AuthRepository
) : ViewModel() {
    internal val state = MutableStateFlow(FirstSetPasswordUiState("", "", false))
    internal val stateFlow = state.asStateFlow()

    fun validate() {
        // Passes only for six or more ASCII letters or digits that equal the confirmation:
        // "abc123" entered twice passes, while "abc12" or "abc 123" fails.
        val passwordValid = stateFlow.value.password.isNotEmpty()
                && stateFlow.value.confirmPassword.isNotEmpty()
                && stateFlow.value.password.length >= 6
                && stateFlow.value.password.matches(Regex("^[a-zA-Z0-9]+$"))
                && stateFlow.value.password == stateFlow.value.confirmPassword
        state.value = state.value.copy(
            enabled = passwordValid,
        )
    }
}
