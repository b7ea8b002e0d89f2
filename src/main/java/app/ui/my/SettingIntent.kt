package app.ui.my

/** What the settings screen asks of SettingViewModel.handleIntent. */
sealed interface SettingIntent {
    data class UpdateTabIndex(val index: Int) : SettingIntent
    data object GetCacheSize : SettingIntent
    data class UpdateLogoutDialogState(val show: Boolean) : SettingIntent
    data object Logout : SettingIntent
}

/** What the settings screen reports to SettingViewModel.onAction. */
sealed interface SettingAction {
    data object LogoutToggled : SettingAction
}
