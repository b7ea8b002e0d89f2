/*
 * Wraps a call to animateRefresh so it can be stored and later run as a suspending call, passing
 * along the delay, action and three states unchanged.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

internal class DelayedActionLambda(
    private val delayMs: Float,
    private val action: () -> Unit,
    private val targetVisible: MutableState<*>,
    private val scaleState: MutableState<*>,
    private val targetHasReported: MutableState<*>,
) {
    suspend operator fun invoke() {
        animateRefresh(delayMs, action, targetVisible, scaleState, targetHasReported)
    }
}
