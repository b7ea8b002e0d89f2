/*
 * Runs the same 60-second countdown but drives oldSecondTimes, so the old-phone cooldown runs
 * separately from the new-phone one.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class CooldownCounterAlt(
    private val startTime: Instant, val viewModel: AccountSettingsViewModel
) {
    suspend fun run() {
        var remaining : Int
        while (true) {
         // A start time 60 or more seconds back gives remaining ≤ 0 at once, so only the final 0
         // is written.
         remaining = 60-(Clock.System.now() - startTime).inWholeSeconds.toInt()
            if (remaining <= 0) break
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                oldSecondTimes = remaining
            )
            delay(1000)
        }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
            oldSecondTimes = 0
        )
    }
}
