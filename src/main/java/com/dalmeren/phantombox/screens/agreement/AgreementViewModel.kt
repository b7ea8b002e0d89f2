package com.dalmeren.phantombox.screens.agreement

import androidx.lifecycle.ViewModel
import app.agreement.AgreementUiState
import app.repository.RoleCreationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AgreementViewModel(
    private val createRoleRepository: RoleCreationService
) : ViewModel() {

    /**
     * The state starts with an empty string, and only this class can change it, through
     * mutableUiState.
     */
    private val mutableUiState = MutableStateFlow(AgreementUiState(""))
    val uiState = mutableUiState.asStateFlow()

}
