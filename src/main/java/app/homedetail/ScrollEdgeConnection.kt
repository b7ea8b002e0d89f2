package app.homedetail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

// Kotlin, since it overrides NestedScrollConnection members whose JVM names Java can't spell.
class ScrollEdgeConnection(val scrollState: ScrollState) : NestedScrollConnection {

    // At a scroll edge the remaining vertical scroll is reported as consumed.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // At the end of the content, all leftover vertical scroll is consumed in either direction.
        // At the start, only negative-y leftover is consumed. Horizontal leftover is never
        // consumed.
        if (!scrollState.canScrollForward) {
            return Offset(0f, available.y)
        }
        if (available.y < 0f && !scrollState.canScrollBackward) {
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    // Nothing is taken before the child scrolls.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero
}
