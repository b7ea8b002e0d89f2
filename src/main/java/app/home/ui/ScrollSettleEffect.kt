package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

// 类型: suspend (CoroutineScope) -> Unit
// 字段: scrollState:ScrollState (可为 null), enabled:Boolean, onForward:() -> Unit, onBackward:() -> Unit, scope:CoroutineScope, scrolling:MutableState<Boolean>, dragOffset:MutableState<Float>, forwardFlag:MutableState<Boolean>, backwardFlag:MutableState<Boolean>, pendingState:MutableState<Boolean>
class ScrollSettleEffect(
    private val scrollState: ScrollState?,
    private val enabled: Boolean,
    private val onForward: () -> Unit,
    private val onBackward: () -> Unit,
    private val scope: CoroutineScope,
    private val scrolling: MutableState<Boolean>,
    private val dragOffset: MutableState<Float>,
    private val forwardFlag: MutableState<Boolean>,
    private val backwardFlag: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // A null scroll state counts as not scrolling.
        if (scrollState?.isScrollInProgress == true) {
            scrolling.value = true
        } else {
            // The run right after a scroll ends only clears the flag; settling waits for a later
            // run with a non-zero drag.
            if (!scrolling.value && dragOffset.value != 0f) {
                // Callbacks fire only when enabled and past 250 in either direction; forward wins
                // when both flags are set.
                if (abs(dragOffset.value) >= 250 && enabled) {
                    when {
                        forwardFlag.value -> onForward()
                        backwardFlag.value -> onBackward()
                    }
                }
                // The settle (AnimateStateLambda) is launched for any non-zero drag, whether or not a callback fired.
                scope.launch { AnimateStateLambda(1, dragOffset, forwardFlag, backwardFlag, pendingState)() }
            }
            scrolling.value = false
        }
    }
}
