/*
 * Checks the enable flags and validators of three forms through the entry points their screens
 * use. These are LoginViewModel.update with action objects, the LoginFieldValidator and
 * PasswordInputHandler callbacks chosen by index, and ForgetPasswordViewModel.dispatch. All three
 * view models share one AuthRepository over real preferences.
 */
package com.dalmeren.phantombox.screens.login

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.login.password.CheckCodeAndLogin
import app.login.password.CheckPasswordAndLogino
import app.login.password.ForgetPasswordUiAction
import app.login.password.LoginFieldValidator
import app.login.password.PasswordInputHandler
import app.login.password.UpdateAgreed
import app.login.password.UpdateMobile
import app.login.password.UpdatePassword
import app.membership.AppPreferences
import app.repository.AuthRepository
import app.rpc.AuthApi
import app.rpc.CommonApi
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The checks the login, first-password and forgot-password forms make before anything is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRulesTest {
    private val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
    private val auth = AuthRepository(AuthApi(TtsApiClient(prefs)), CommonApi(), prefs)

    @Test
    fun passwordLoginNeedsAMainlandMobileAndAPassword() {
        val vm = LoginViewModel(auth)
        // A valid mobile alone leaves password login disabled until a password arrives.
        vm.update(UpdateMobile("13900000000"))
        assertFalse(vm.stateFlow.value.enabledPasswordLogin)
        vm.update(UpdatePassword("secret"))
        assertTrue(vm.stateFlow.value.enabledPasswordLogin)

        // A second digit of 2 is no mainland mobile; the check runs again on each password edit.
        vm.update(UpdateMobile("12900000000"))
        vm.update(UpdatePassword("secret"))
        assertFalse(vm.stateFlow.value.enabledPasswordLogin)
        // With the form invalid the check sends nothing and calls nothing back.
        var loggedIn = false
        // The lambda stands in for the login callback and must stay uncalled.
        vm.update(CheckPasswordAndLogino) { loggedIn = true }
        assertFalse(loggedIn)
    }

    @Test
    fun codeLoginFirstSendsThenWantsFourDigitsAndTheTerms() {
        val vm = LoginViewModel(auth)
        val valid = mutableStateOf(false)
        // Index 1 checks the mobile: ten digits fail, while eleven pass and are stored in the
        // state.
        LoginFieldValidator(vm, valid, 1)("1390000000")
        assertFalse(valid.value)
        LoginFieldValidator(vm, valid, 1)("13900000000")
        assertTrue(valid.value)
        assertEquals("13900000000", vm.stateFlow.value.mobile)

        var loggedIn = false
        // With no code entered yet, the first CheckCodeAndLogin sets sent rather than logging in.
        vm.update(CheckCodeAndLogin) { loggedIn = true }
        assertTrue(vm.stateFlow.value.sent)
        // Index 0 checks the code: three digits fail and four pass.
        LoginFieldValidator(vm, valid, 0)("123")
        assertFalse(valid.value)
        vm.update(UpdateAgreed(true))
        // The terms are agreed but the code is still three digits, so the callback stays uncalled.
        vm.update(CheckCodeAndLogin) { loggedIn = true }
        assertFalse(loggedIn)
        LoginFieldValidator(vm, valid, 0)("1234")
        assertTrue(valid.value)
        assertTrue(vm.stateFlow.value.agreedBool)
    }

    @Test
    fun newPasswordsAreSixLettersOrDigitsAndMustMatch() {
        val first = FirstSetPasswordViewModel(auth)
        // Index 0 sets the password and index 1 the confirmation. Five characters stay disabled
        // even when both match.
        PasswordInputHandler(first, 0)("abc12")
        PasswordInputHandler(first, 1)("abc12")
        assertFalse(first.stateFlow.value.enabled)
        PasswordInputHandler(first, 0)("abc123")
        // Six characters, but the confirmation still holds the old five, so the mismatch keeps the
        // form disabled.
        assertFalse(first.stateFlow.value.enabled)
        PasswordInputHandler(first, 1)("abc123")
        assertTrue(first.stateFlow.value.enabled)
        // A matching pair containing a punctuation mark is refused; only letters and digits count.
        PasswordInputHandler(first, 0)("abc12!")
        PasswordInputHandler(first, 1)("abc12!")
        assertFalse(first.stateFlow.value.enabled)

        // Resetting also wants the mobile and a six-digit code; the screen's fields send actions.
        val forget = ForgetPasswordViewModel(auth)
        forget.dispatch(ForgetPasswordUiAction.UpdateMobile("13900000000"))
        forget.dispatch(ForgetPasswordUiAction.UpdatePassword("abc123"))
        forget.dispatch(ForgetPasswordUiAction.UpdateConfirmPassword("abc123"))
        // A five-digit code keeps the form disabled while everything else is valid.
        forget.dispatch(ForgetPasswordUiAction.UpdateCode("12345"))
        assertFalse(forget.stateFlow.value.enabled)
        forget.dispatch(ForgetPasswordUiAction.UpdateCode("123456"))
        assertTrue(forget.stateFlow.value.enabled)
        // Shortening the mobile to ten digits disables the form again after it was enabled.
        forget.dispatch(ForgetPasswordUiAction.UpdateMobile("1390000000"))
        assertFalse(forget.stateFlow.value.enabled)
    }
}
