/*
 * Runs one suspend load for the settings screen, chosen by kind, and writes the result into the
 * view model's shared mutableUiState by copying its current value. Codes 0, 1 and 2 fetch the
 * profile, the user record and the status from the repository, and any other code reads the
 * auto-play flag from preferences.
 */
package app.ui.my

import com.dalmeren.phantombox.model.MemberAuth
import com.dalmeren.phantombox.screens.my.SettingUiState
import com.dalmeren.phantombox.screens.my.SettingViewModel

class SettingLoadTask(
    private val kind: Int,
    private val viewModel: SettingViewModel
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val data = viewModel.repository.fetchProfile()
                // A null result leaves the state untouched, so a failed fetch keeps the earlier
                // values.
                data?.let {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(isTeenagerMode = it.teenagerMode)
                }
            }

            1 -> {
                // A missing userId becomes an empty string, which is still passed to fetchRecord.
                val id = viewModel.appPreferences.getString("userId").orEmpty()
                val data = viewModel.repository.fetchRecord(id)
                data?.let {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(userInfo = it)
                }
            }

            2 -> {
                val data = viewModel.repository.fetchStatus()
                // Only a MemberAuth answer carries the review state the row shows.
                (data as? MemberAuth)?.let {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(realNameInfo = it)
                }
            }

            else -> {
                // Only a stored boolean updates isAutoPlay, and nothing changes when preferenceKey
                // has no value.
                viewModel.appPreferences.getBooleanOrNull(viewModel.preferenceKey)?.let {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(isAutoPlay = it)
                }
            }
        }
    }
}
