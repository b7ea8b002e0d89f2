/*
 * Wraps all the settle inputs into a function object of type (CoroutineScope, Float) -> Unit. Each
 * call checks two gates and then launches SwipeSettleCoroutine in the coroutineScope captured at
 * construction.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * There are two settling fields. isSettling is a plain Boolean fixed at construction, while
 * isSettling1 is the live state handed to the coroutine.
 */
class SwipeSettleLauncher(
    private val isSettling: Boolean,
    private val coroutineScope: CoroutineScope,
    private val showInstructions: MutableState<Boolean>,
    private val swipeChangeTypeEnabled: Boolean,
    private val swipeChangeTypeThreshold: Float,
    private val swipeEndTypeDown: () -> Unit,
    private val pagerSize: Int,
    private val pageLinkInfo: MutableState<Float>,
    private val pageCurrentId: MutableState<Int>,
    private val totalDragOffset: MutableState<Float>,
    private val isSettling1: MutableState<Boolean>,
    private val isLocked: MutableState<Boolean>,
    private val pageIndex: MutableState<Float>,
    private val direction: MutableState<Int>,
    private val animationSteps: Int,
    private val onSwipeUp: (String, String) -> OfflineMovie_Info,
    private val onSwipeDown: () -> Unit
): (CoroutineScope, Float) -> Unit {
    override fun invoke(p1: CoroutineScope, p2: Float) {
        // The launch is skipped while the instructions overlay is showing. It is also skipped when
        // the Boolean captured at construction was true, so changes to that flag later have no
        // effect on this instance.
        if (!showInstructions.value && !isSettling){
            coroutineScope.launch {
                SwipeSettleCoroutine(
                    swipeChangeTypeEnabled,
                    swipeChangeTypeThreshold,
                    swipeEndTypeDown,
                    pagerSize,
                    pageLinkInfo,
                    pageCurrentId,
                    totalDragOffset,
                    isSettling1,
                    isLocked,
                    pageIndex,
                    direction,
                    animationSteps,
                    onSwipeUp,
                    onSwipeDown,
                    showInstructions
                )
            }
        }
    }
}
