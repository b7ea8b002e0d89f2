package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.membership.AppPreferences
import app.repository.BatteryRepository
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyBatteryViewModel(private val storage: AppPreferences,
                         val repository: BoxRepository,
                         private val  MyBatteryRepository: BatteryRepository) : ViewModel() {
    /**
     * Starts from MyBatteryUiState.empty(); callers only get the read-only uiState view, so this
     * class makes every state change.
     */
    private val _mutableState = MutableStateFlow(MyBatteryUiState.empty())
    val uiState: StateFlow<MyBatteryUiState> = _mutableState.asStateFlow()

     fun setAgree(b: Boolean) {
         _mutableState.value = _mutableState.value.copy(isAgree = b)
    }
}
