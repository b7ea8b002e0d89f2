/*
 * Holds the agreement text for a screen. fetchAgreement asks the role creation service in a
 * coroutine and publishes the reply through the read-only uiState, which starts with an empty
 * text.
 */
package com.dalmeren.phantombox.screens.agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.AgreementUiState
import app.repository.RoleCreationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgreementViewModel(
    private val createRoleRepository: RoleCreationService
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(AgreementUiState(""))
    val uiState = mutableUiState.asStateFlow()

    /** Loads the agreement text of the given title; a failed load leaves an empty text. */
    fun fetchAgreement(type: String) {
        viewModelScope.launch {
            // Each call starts its own coroutine, so when calls overlap, the text from whichever
            // fetch finishes last is the one shown.
            mutableUiState.value = AgreementUiState(createRoleRepository.fetchAgreement(type) ?: "")
        }
    }
}
