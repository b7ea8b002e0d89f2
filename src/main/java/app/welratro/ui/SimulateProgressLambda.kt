/*
 * Animates a made-up progress value in the view model's ui state, from 0 up to 99 one step at a
 * time. A random 14 to 17 second budget is spread over the steps with random delays. One to three
 * extra stalls are added at values between 20 and 80.
 */
package app.welratro.ui

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import kotlin.random.Random
import kotlin.ranges.IntRange
import kotlin.ranges.LongRange
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class SimulateProgressLambda(
  private val viewModel: WelraTroViewModel
) {
    suspend operator fun invoke() {

        viewModel.mutableUiState.update {
            it.copy(progress = 0)
        }

        // total time in ms spread over the remaining steps
        var interval = LongRange(14000L, 17000L).random(Random.Default)
        var remainingSteps = 99

        // progress values at which the bar stalls for a moment
        val pauseCount = IntRange(1, 3).random(Random.Default)
        // Because this is a set, repeated draws collapse, so two draws of 45 give only one stall.
        val mapKey = LinkedHashSet<Int>()
        for (i in 0 until pauseCount)
        {
            mapKey.add(IntRange(20, 80).random(Random.Default))
        }

        val endProgress = 99
        var j = 0
        while (j < endProgress) {
            val nextProgress = j + 1
            // A stall happens only while more than 500 ms of budget is left, and its time is taken
            // out of the budget.
            if(mapKey.contains(nextProgress) && interval > 500){
                val stag = LongRange(500L, 1500L).random(Random.Default)
                delay(stag)
                interval -= stag
                mapKey.remove(nextProgress)
            }

            when {
                // The last step waits out whatever budget remains.
                remainingSteps == 1 -> {
                    delay(interval.coerceAtLeast(0L))
                }

                // Once the budget is used up, each step falls to a fixed 10 ms.
                interval > 0 && remainingSteps > 0  -> {

                    val avgDelayEstimate = interval / remainingSteps
                    // Each delay is drawn between 0 and twice the even share, capped at the
                    // budget. For example, 9000 ms over 90 steps gives up to 200 ms per step.
                    val avg = (2 * avgDelayEstimate).coerceAtMost(interval).coerceAtLeast(0L)
                    val nextDelay = if(avg > 0) LongRange(0L, avg).random(Random.Default) else 0L
                    delay(nextDelay)
                    interval -= nextDelay
                }
                else -> delay(10L)
            }

            viewModel.mutableUiState.update {
                it.copy(progress = nextProgress)
            }
            remainingSteps--
            j++
        }
    }
}
