package com.dalmeren.phantombox.screens.my

import app.membership.AppPreferences
import app.repository.BoxRepository
import androidx.lifecycle.ViewModel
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


}
