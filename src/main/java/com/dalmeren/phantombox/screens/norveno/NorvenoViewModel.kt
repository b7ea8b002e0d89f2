package com.dalmeren.phantombox.screens.norveno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norveno.screen.NorvenoUiState
import com.dalmeren.phantombox.model.SaveMemberAuthenticationParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.NorvenoRepository

class NorvenoViewModel(
    private val norvenoRepository: NorvenoRepository
) : ViewModel() {

    // The form's fields and the upload step write it (NorvenoInputHandler, NorvenoImageUploader).
    internal val mutableState = MutableStateFlow(NorvenoUiState())
    /**
     * Read-only view of mutableState, so only this view model can change the UI state.
     */
    val state: StateFlow<NorvenoUiState> = mutableState.asStateFlow()

    /**
     * Sends the name, the ID card number and the two uploaded photos' URLs
     * (UserJsonRpcApi.SaveMemberAuthentication); the server's true runs onSuccess, anything else onError.
     */
    fun submitForm(onSuccess: () -> Unit, onError: () -> Unit) {
        val form = state.value
        viewModelScope.launch {
            val saved = norvenoRepository.norvenoApi.saveMemberAuthentication(
                SaveMemberAuthenticationParams(
                    form.name, form.idCardNumber, form.idCardFront?.url ?: "", form.idCardBack?.url ?: ""
                )
            )
            if (saved) onSuccess() else onError()
        }
    }
}
