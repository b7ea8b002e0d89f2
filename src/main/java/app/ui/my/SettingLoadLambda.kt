/*
 * Starts SettingViewModel loading work in its viewModelScope without waiting for it. A load runs
 * the database settings, user profile and service email jobs concurrently and sets appVersion
 * directly.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import app.common.AppVersionUtils
import com.dalmeren.phantombox.screens.my.SettingViewModel
import kotlinx.coroutines.launch

class SettingReloadLambda(
    private val viewModel: SettingViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch { viewModel.reloadSettings() }
    }
}

/**
 * 加载数据 - 初始加载所有数据（设置+用户信息+服务邮箱）
 */
class SettingLoadLambda(
    private val viewModel: SettingViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch { viewModel.loadSettingsFromDatabase() }
        viewModel.viewModelScope.launch { viewModel.loadUserProfile() }
        // Any exception while reading the version name stores "unknown" instead.
        val version = try { AppVersionUtils.getVersionName() } catch (_: Exception) { "unknown" }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(appVersion = version)
        viewModel.viewModelScope.launch { viewModel.fetchServiceEmail() }
    }
}
