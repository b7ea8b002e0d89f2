/*
 * After a 100 ms suspension, copies whether the captured FocusState was focused into the shared
 * MutableState, so run must be called from a coroutine.
 */
package app.homesearch.ui

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.delay

class FocusDelayCoroutine(
    val mark:Int,
    private val focusState: FocusState,
    private val mutableState: androidx.compose.runtime.MutableState<Boolean>,
) {

    suspend fun run (){
        delay(100) // 延迟100毫秒
        if (mark == 0) {
            mutableState.value = focusState.isFocused
        } else {
            mutableState.value = focusState.isFocused
        }
    }

}
