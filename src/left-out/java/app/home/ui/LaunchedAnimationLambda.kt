/*
 * Holds a coroutine scope and animation state so that invoking it runs DelayedActionLambda with
 * the target index, end callback, progress and both index states inside a new coroutine.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchedAnimationLambda (private val coroutineScope: CoroutineScope,
                               private val targetIndexState: Float,
                               private val animationEndCallback: () -> Unit,
                               private val progress: MutableState<Float>,
                               private val currentIndex: MutableState<Int>,
                               private val nextIndex: MutableState<Int>
) {
    suspend operator fun invoke() {
        // launch returns at once, so invoke does not wait for the delayed action to finish.
        coroutineScope.launch {
            DelayedActionLambda(
                targetIndexState,
                animationEndCallback,
                progress,
                currentIndex,
                nextIndex
            )()
        }
    }
}
