/*
 * Holds a coroutine scope together with a count, block, mode, completion callback and seven
 * states, and on each launch call starts a new coroutine in that scope that builds a
 * LaunchedAnimLambda for the given index and runs it.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScopedLaunchLambda(
    private val scope: CoroutineScope,
    private val count: Int,
    private val block: Function2<*, *, Unit>,
    private val mode: Int,
    private val onDone: () -> Unit,
    private val visibleState: MutableState<*>,
    private val offsetState: MutableState<*>,
    private val alphaState: MutableState<*>,
    private val scaleState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val hoverState: MutableState<*>,
    private val pressState: MutableState<*>,
) {
    // Called with the item index; starts the animation in the captured scope and returns at once.
    fun launch(index: Int) {
        scope.launch {
            // A fresh LaunchedAnimLambda is built on each launch, so overlapping calls get
            // separate instances that all receive the same state objects.
            LaunchedAnimLambda(index, count, block, mode, onDone, visibleState, offsetState, alphaState, scaleState, expandedState, hoverState, pressState)()
        }
    }
}
