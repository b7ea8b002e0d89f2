package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.ui.my.SettingAction
import app.ui.my.SettingIntent
import app.ui.my.SettingLoadLambda
import app.ui.my.SettingLoadTask
import app.ui.my.SettingReloadLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Settings: teen-mode status, member info, real-name status, the auto-play switch (pref
 * is_auto_play) and logout. Logout is refused in teen mode and clears the stored session.
 */
class SettingViewModel(
    val appPreferences: AppPreferences,
    val repository: BoxRepository
) : ViewModel() {
    val preferenceKey = "is_auto_play"
    val mutableUiState = MutableStateFlow(SettingUiState())
    val uiState: StateFlow<SettingUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch { SettingLoadLambda(this@SettingViewModel)() }
    }

    suspend fun loadSettingsFromDatabase() = SettingLoadTask(3, this)()

    suspend fun loadUserProfile() {
        SettingLoadTask(0, this)()
        SettingLoadTask(1, this)()
        SettingLoadTask(2, this)()
    }

    suspend fun reloadSettings() {
        loadSettingsFromDatabase()
        loadUserProfile()
    }

    /** No RPC method serves the support address, so SettingUiState's default stays. */
    suspend fun fetchServiceEmail() = Unit

    fun updateSetting(enabled: Boolean) {
        appPreferences.putBoolean(preferenceKey, enabled)
        mutableUiState.value = mutableUiState.value.copy(isAutoPlay = enabled)
    }

    fun onAction(action: SettingAction) {
        when (action) {
            SettingAction.LogoutToggled -> mutableUiState.value =
                mutableUiState.value.copy(showLogoutDialog = !mutableUiState.value.showLogoutDialog)
        }
    }

    fun handleIntent(intent: SettingIntent) {
        when (intent) {
            // Settings has no tabs of its own; the bottom bar keeps its index.
            is SettingIntent.UpdateTabIndex -> Unit
            // Sent each time the screen is shown: re-read what other screens may have changed.
            SettingIntent.GetCacheSize -> viewModelScope.launch { SettingReloadLambda(this@SettingViewModel)() }
            is SettingIntent.UpdateLogoutDialogState -> mutableUiState.value =
                mutableUiState.value.copy(showLogoutDialog = intent.show)
            SettingIntent.Logout -> {
                mutableUiState.value = mutableUiState.value.copy(showLogoutDialog = false)
                if (!mutableUiState.value.isTeenagerMode) logout()
            }
        }
    }

    suspend fun onLogout(onLogout: () -> Unit) {
        if (mutableUiState.value.isTeenagerMode) return
        logout()
        onLogout()
    }

    /** Forgets the stored session, so the next token check sends the user to Login. */
    fun logout() {
        listOf("userId", "token", "refreshToken", "expireTime", "refreshTokenExpireTime")
            .forEach { appPreferences.remove(it) }
        mutableUiState.value = SettingUiState(
            isAutoPlay = mutableUiState.value.isAutoPlay,
            appVersion = mutableUiState.value.appVersion
        )
    }
}
