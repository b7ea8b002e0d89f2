/*
 * Keeps the agreement screen's state in a StateFlow that starts empty and unagreed; setAgreed
 * swaps in a copy with only isAgreed changed, so protocol text and title stay as they were.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeleteAccountViewModel(val repository: BoxRepository) :
    ViewModel(){
    val mutableUiState = MutableStateFlow(DeleteAccountUiState("", "", false))
    val uiState = mutableUiState.asStateFlow()

    fun setAgreed(isAgreed: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(isAgreed = isAgreed)
    }

}
