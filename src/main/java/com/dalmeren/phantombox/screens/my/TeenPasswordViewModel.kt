/*
 * Holds the teen-mode password page state in a MutableStateFlow and exposes it read-only as state.
 * Text input goes through updateField, and the Init intent launches a TeenPasswordCoroutine that
 * receives this view model, so it can read and write the same state.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.my.TeenPasswordCoroutine
import app.ui.my.TeenPasswordIntent
import app.membership.AppPreferences
import app.repository.BoxRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TeenPasswordViewModel(
    val storage: AppPreferences,
    val repository: BoxRepository,
) : ViewModel() {

    /**
     * Each update replaces the whole value with a copy, so collectors of state receive a new
     * immutable snapshot.
     */
    val mutableState = MutableStateFlow(TeenPasswordUiState())
    val state: StateFlow<TeenPasswordUiState> = mutableState.asStateFlow()

    val teenagerModeKey = "is_teenager_mode"

    // 根据 type 更新对应的密码字段，未知 type 不做处理
    fun updateField(password: String, type: String) {
        when (type) {
            "password" -> mutableState.value = mutableState.value.copy(password = password)
            "oldPassword" -> mutableState.value = mutableState.value.copy(oldPassword = password)
            "confirmPassword" -> mutableState.value = mutableState.value.copy(confirmPassword = password)
        }
    }

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when this view model is cleared.
     */
    fun handleIntent(intent: TeenPasswordIntent) {
        when (intent) {
            // Reads the server's teen-mode status and picks the first step for the page type.
            is TeenPasswordIntent.Init -> viewModelScope.launch { TeenPasswordCoroutine(this@TeenPasswordViewModel, intent.type, 0).run() }
        }
    }
}
