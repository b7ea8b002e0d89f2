/*
 * Counts down a 60-second cooldown from startTime, writing the seconds left into newSecondTimes
 * about once a second and finally setting it to 0.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

// 计时任务
class CooldownCounter(
    private val startTime: Instant, val viewModel: AccountSettingsViewModel
) {
    suspend fun run() {
        var remaining = 60
        var startTime = startTime
        while (true) {
            val elapsed =
                (Clock.System.now() - startTime).inWholeSeconds.toInt()
            // Remaining time is recomputed from the clock on each pass, so slow ticks don't add up
            // to drift; a start 15 s ago gives 60 - 15 = 45.
            remaining = 60 - elapsed
            if (remaining <= 0) break
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                newSecondTimes = remaining
            )
            delay(1000)
        }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
            newSecondTimes = 0
        )
    }
}
