package app.avatar.crop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Clears the moving flag once no newer movement was recorded within the delay.
private class DelayedStateLambda(
    private val lastMovement: MutableState<Long>,
    private val isMovingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A value of zero or below means nothing was recorded, so the flag stays as it is.
        if (lastMovement.value <= 0L) return
        delay(300L)
        val now = System.currentTimeMillis()
        val last = lastMovement.value
        // A movement during the delay keeps the flag set; only 300 ms of quiet clears it.
        if (now - last >= 300L) {
            isMovingState.value = false
        }
    }
}
