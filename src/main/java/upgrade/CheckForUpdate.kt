package upgrade

import com.dalmeren.phantombox.model.AppUpdateParams
import com.dalmeren.phantombox.model.AppVersionResult
import com.dalmeren.phantombox.model.RequestData
import kotlinx.coroutines.flow.update
import update.UpdateDialogState

/**
 * Asks the server for the latest version (SystemJsonRpcApi.CheckForUpdate: AppUpdateParams in,
 * AppVersionResult out) and compares the platform's version number with the installed version
 * code. A newer one shows the dialog with it; an equal or older one shows "已是最新版本" only for a
 * check the user asked for (manual). A failed request leaves the dialog closed.
 */
suspend fun checkForUpdate(os: String, version: Int, updateState: UpdateDialogState, manual: Boolean) {
    // Closed first, so that a second check shows the dialog again.
    updateState.uiState.update { it.copy(showVersionDialog = false) }
    val service = updateState.apiService
    val result = try {
        service.request<AppUpdateParams, AppVersionResult>(
            token = service.getAccessToken(),
            body = RequestData(method = "SystemJsonRpcApi.CheckForUpdate", params = AppUpdateParams(os, version))
        ).result
    } catch (e: Exception) {
        println("--- 版本检查失败: ${e.message} ---")
        null
    } ?: return
    val latest = if (os == "ios") result.iosVersion else result.androidVersion
    val isNewVersion = (latest.toIntOrNull() ?: 0) > version
    if (isNewVersion || manual) {
        updateState.uiState.update {
            it.copy(appNewVersion = result, showVersionDialog = true, isNewVersion = isNewVersion, newVersion = latest)
        }
    }
}
