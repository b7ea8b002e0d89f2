/*
 * A no-argument callback that first marks index as selected in selectedIdxState, then launches a
 * coroutine in scope that runs ScrollToItemLambda for that index with the stored density, offset
 * and scroll state.
 */
package app.welratro.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.ui.components.ScrollToItemLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToItemAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val selectedIdxState: MutableState<Int>,
    private val density: Density,
    private val offsetPx: Float,
    private val scrollState: ScrollState
) : Function0<Unit> {
    override fun invoke() {
        selectedIdxState.value = index
        scope.launch {
            // The selection is set before this coroutine starts, so the selected index updates
            // even if the scroll never runs.
            ScrollToItemLambda(3, density, offsetPx, scrollState, index)()
        }
    }
}
