package app.homedetail;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class ScrollEdgeConnection implements NestedScrollConnection {
    public final ScrollState scrollState;

    public ScrollEdgeConnection(ScrollState scrollState) {
        this.scrollState = scrollState;
    }

    // At a scroll edge the remaining vertical scroll is reported as consumed.
    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long j, long j2, int i) {
        ScrollState scrollState = this.scrollState;
        // At the end of the content, all leftover vertical scroll is consumed in either direction.
        // At the start, only negative-y leftover is consumed. Horizontal leftover is never
        // consumed.
        if (!scrollState.getCanScrollForward()) {
            // Offset packs x as float bits in the high 32 bits and y in the low 32. Example:
            // leftover (5, -12) at the end returns (0, -12).
            float y = Float.intBitsToFloat((int) (j2 & 4294967295L));
            return Offset.constructor_impl(((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(y) & 4294967295L));
        }
        int yBits = (int) (j2 & 4294967295L);
        if (Float.intBitsToFloat(yBits) < 0.0f && !scrollState.getCanScrollBackward()) {
            float y2 = Float.intBitsToFloat(yBits);
            return Offset.constructor_impl(((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(y2) & 4294967295L));
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long j, int i) {
        // Nothing is taken before the child scrolls.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
