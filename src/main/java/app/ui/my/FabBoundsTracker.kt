/*
 * Records where a laid-out element sits in the window. Each invoke writes its full bounds, its top
 * edge and twice its height into three MutableStates, so readers of those states see the latest
 * layout. The kind field selects a branch, but every branch performs the same three writes.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Density
import kotlin.Unit
import kotlin.jvm.functions.Function1

class FabBoundsTracker(val density: Density, val rectState: MutableState<Rect>, val topState: MutableState<Float>, val heightState: MutableState<Int>, val kind: Int) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        val kind = this.kind
        when (kind) {
            0 -> {
                val rect = coordinates.boundsInWindow()
                rectState.value = rect
                val top = coordinates.boundsInWindow().top
                topState.value = top
                val bounds = coordinates.boundsInWindow()
                // twice the height of the tracked element
                val height = (bounds.bottom - bounds.top).toInt() * 2
                // The height is truncated to an Int before doubling: top 100.4 and bottom 150.9
                // give 50.5, which becomes 50 and then 100.
                heightState.value = height
            }
            1 -> {
                val rect = coordinates.boundsInWindow()
                rectState.value = rect
                val top = coordinates.boundsInWindow().top
                topState.value = top
                val bounds = coordinates.boundsInWindow()
                // twice the height of the tracked element
                val height = (bounds.bottom - bounds.top).toInt() * 2
                heightState.value = height
            }
            else -> {
                val rect = coordinates.boundsInWindow()
                rectState.value = rect
                val top = coordinates.boundsInWindow().top
                topState.value = top
                val bounds = coordinates.boundsInWindow()
                // twice the height of the tracked element
                val height = (bounds.bottom - bounds.top).toInt() * 2
                heightState.value = height
            }
        }
    }
}
