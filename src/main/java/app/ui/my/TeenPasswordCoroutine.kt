/*
 * Runs one of two suspend updates against a TeenPasswordViewModel's repository and UI state,
 * chosen by mode. Mode 0 loads the profile, copies its teenager-mode and password flags into the
 * state, then picks the password step from action and whether a password exists. Any other mode
 * passes action to fetchNamed and then marks a password as set.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel

internal class TeenPasswordCoroutine(
    private val viewModel: TeenPasswordViewModel,
    private val action: String,
    private val mode: Int,
) {
    suspend fun run() {
        when (this.mode) {
            0 -> {
                val status = viewModel.repository.fetchProfile()
                // If fetchProfile returns null, no state field changes.
                if (status != null) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        isTeenagerMode = status.teenagerMode,
                        isAsPassword = status.hasPassword,
                    )

                    // Each copy reads the current state value, so the flags set just above are
                    // kept; a changePassword request starts at step 1 whatever the profile says.
                    when (this.action) {
                        "changePassword" -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            changePassword = true,
                            step = 1,
                        )
                        else -> {
                            // Without a password the flow begins at step 1; with one it moves to
                            // step 2.
                            viewModel.mutableState.value = if (!status.hasPassword) {
                                viewModel.mutableState.value.copy(
                                    changePassword = false,
                                    step = 1,
                                )
                            } else {
                                viewModel.mutableState.value.copy(
                                    changePassword = false,
                                    step = 2,
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                viewModel.repository.fetchNamed(this.action)
                // Reached only after fetchNamed returns; if it throws, isAsPassword keeps its
                // previous value.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isAsPassword = true,
                )
            }
        }
    }
}
