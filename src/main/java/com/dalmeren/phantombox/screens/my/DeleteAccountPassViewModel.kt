package com.dalmeren.phantombox.screens.my

import app.membership.AppPreferences
import app.repository.BoxRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.my.LoadUserInfoLambda
import kotlinx.coroutines.launch
import com.dalmeren.phantombox.model.MyUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeleteAccountPassViewModel(val storage: AppPreferences,
                                 val repository: BoxRepository) :
    ViewModel(){
    /**
     * Starts with the same values as the class defaults: empty user, zero seconds, no code, button
     * disabled.
     */
    val mutableUiState = MutableStateFlow(DeleteAccountPassUiState(MyUserInfo(), 0, "", false))
    val uiState = mutableUiState.asStateFlow()

    /** Loads the signed-in member, then sends the delete-account code to their phone (LoadUserInfoLambda). */
    fun sendVerificationCode() {
        viewModelScope.launch { LoadUserInfoLambda(this@DeleteAccountPassViewModel)() }
    }

    /** The code as typed; the delete button opens once all four digits are in (VerificationCodeInput's length). */
    fun onIntent(code: String) {
        mutableUiState.value = mutableUiState.value.copy(verifyCode = code, enabledBtn = code.length == 4)
    }


}
