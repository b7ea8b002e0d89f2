package app.avatar.crop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Runs the stored action when the pending flag is set, then clears the flag.
private class PendingActionLambda(
    private val pendingState: MutableState<Boolean>,
    private val actionState: MutableState<suspend () -> Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            actionState.value.invoke()
            // The flag is cleared only after the action returns, so a throwing action leaves it
            // set.
            pendingState.value = false
        }
    }
}
