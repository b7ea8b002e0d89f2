/*
 * Exposes the about screen's state as a read-only flow, and when the view model is created it
 * fills in the installed app version from the package manager. The same mutable flow is passed to
 * UpdateDialogState, so that object and this view model share one state instance.
 */
package com.dalmeren.phantombox.screens.my

import app.common.AppVersionUtils
import app.repository.BoxRepository
import com.dalmeren.phantombox.model.AppVersionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import network.TtsApiClient
import update.UpdateDialogState

class AboutUsViewModel(val repository: BoxRepository,private val apiService: TtsApiClient) : ViewModel() {
    val mutableUiState = MutableStateFlow(AboutUsUiState(appNewVersion = AppVersionResult()))
    val uiState: StateFlow<AboutUsUiState> = mutableUiState.asStateFlow()
    /**
     * This must come after mutableUiState, because property initializers run in declaration order
     * and this line receives that flow.
     */
    val updateState = UpdateDialogState(apiService, mutableUiState)

    init {
      // Read the installed version name; falls back to "unknown" when the context is missing or the lookup fails
      val appVersion= try {
            val context = AppVersionUtils.context
                ?: throw IllegalStateException("AppVersionUtils未初始化，请在应用启动时调用AppVersionUtils.init(context)")
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName ?: "unknown"
        } catch (e: Exception) {
           "unknown"
        }
        // copy keeps every other field as it is, so only appVersion changes.
        mutableUiState.value = uiState.value.copy(
            appVersion =appVersion
        )
    }

}
