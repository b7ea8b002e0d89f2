/*
 * Counts down a 60-second window measured from startTime, writing the remaining whole seconds into
 * the view model's secondTimes field about once per second and finishing with 0.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

        suspend fun DeleteAccountCountdown(startTime: Instant, viewModel: DeleteAccountPassViewModel) {
        val mutableUiState = viewModel.mutableUiState
        while (true) {
        // Elapsed time is recomputed from the clock on every pass, so the count cannot drift from
        // a long delay; for example, 61 s elapsed gives -1 and ends the loop.
        val elapsed = (Clock.System.now() - startTime).inWholeSeconds

        // 计算剩余秒数
        val remainingSeconds = 60 - elapsed.toInt()

        if (remainingSeconds > 0) {
        mutableUiState.value = mutableUiState.value.copy(secondTimes = remainingSeconds)

        // 等待 1 秒
        kotlinx.coroutines.delay(1000)
        } else {
        // 倒计时结束，将状态重置为 0 秒
        mutableUiState.value = mutableUiState.value.copy(secondTimes = 0)

        // 退出循环
        break
        }
        }
        }
