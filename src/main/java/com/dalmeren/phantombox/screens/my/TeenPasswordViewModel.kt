package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import app.membership.AppPreferences
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TeenPasswordViewModel(
    private val storage: AppPreferences,
    val repository: BoxRepository,
) : ViewModel() {

    val mutableState = MutableStateFlow(TeenPasswordUiState())
    /**
     * Read-only view of the state; every update replaces the whole value with a copy, so fields
     * not named keep their values.
     */
    val state: StateFlow<TeenPasswordUiState> = mutableState.asStateFlow()

    private val teenagerModeKey = "is_teenager_mode"

    // 根据 type 更新对应的密码字段，未知 type 不做处理
    fun updateField(password: String, type: String) {
        // Type matches field names exactly, case included.
        when (type) {
            "password" -> mutableState.value = mutableState.value.copy(password = password)
            "oldPassword" -> mutableState.value = mutableState.value.copy(oldPassword = password)
            "confirmPassword" -> mutableState.value = mutableState.value.copy(confirmPassword = password)
        }
    }
}
