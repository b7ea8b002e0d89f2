/*
 * Adapts focus-change callbacks: each FocusState event launches a coroutine in the given scope
 * running FocusDelayCoroutine, so the Boolean state updates later rather than inside the callback.
 */
package app.homesearch.ui

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeListener (
    private val scope: CoroutineScope,
    private val mutableState: androidx.compose.runtime.MutableState<Boolean>,
    val mark:Int,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        scope.launch {
            val focusDelayCoroutine = FocusDelayCoroutine(mark,focusState,mutableState)
            focusDelayCoroutine.run()
        }
    }

}
