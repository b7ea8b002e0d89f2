/*
 * Shares five Compose MutableState holders with its creator and updates them from nested scroll
 * callbacks, so the creator can observe the drag and overscroll state. onPreScroll decides whether
 * a drag starts or continues an edge overscroll, keeps the running sum of vertical deltas in
 * accumulatedOffset and consumes those deltas. onPostScroll adds leftover drag deltas while
 * overscrolling is set. onPreFling clears dragging, and both fling handlers consume velocity that
 * points past an edge. A null scroll state makes each callback consume nothing, though onPreFling
 * still clears dragging.
 */
package app.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

/**
 * Turns vertical drags past the top or bottom edge of a scroll state into an accumulated overscroll offset.
 */
public final class ScrollEdgeConnection implements NestedScrollConnection {
    /**
     * Running sum of vertical deltas while overscrolling: positive after a pull down at the top,
     * negative after a push up at the bottom, and set back to 0 when a drag brings it back across
     * zero.
     */
    public final MutableState<Float> accumulatedOffset;
    /**
     * Set to true by drag-source pre-scrolls and back to false at the start of every fling.
     */
    public final MutableState<Boolean> dragging;
    public final MutableState<Boolean> overscrolling;
    public final MutableState<Boolean> scrolledBackward;
    /**
     * Set when an overscroll begins at the top; scrolledBackward is the matching flag for the
     * bottom, and this class never sets both to true.
     */
    public final MutableState<Boolean> scrolledForward;
    public final ScrollState scrollState;

    public ScrollEdgeConnection(ScrollState scrollState, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3, MutableState<Boolean> mutableState4, MutableState<Float> mutableState5) {
        this.scrollState = scrollState;
        this.dragging = mutableState;
        this.scrolledForward = mutableState2;
        this.scrolledBackward = mutableState3;
        this.overscrolling = mutableState4;
        this.accumulatedOffset = mutableState5;
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // Deltas from the side-effect source pass through untouched, because nothing is consumed.
        if (NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getSideEffect_WNlRxjI())) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        ScrollState scrollState = this.scrollState;
        if (scrollState == null) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        if (NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getDrag_WNlRxjI())) {
            this.dragging.setValue(true);
        }
        boolean isEmpty = false;
        // Edge tests: isTop holds at offset 0 and isEmpty when maxValue is 0. isBottom holds when
        // nothing remains forward and the offset is past 0, or when the content is empty. With
        // maxValue 0 and value 0, both isTop and isBottom hold, so short content can overscroll in
        // either direction.
        boolean isTop = scrollState.getValue() == 0;
        if (scrollState.getMaxValue() == 0) {
            isEmpty = true;
        }
        boolean isBottom = (!scrollState.getCanScrollForward() && scrollState.getValue() > 0) || isEmpty;
        boolean isForwardVisible = ScrollEdgeConnectionKt.isNextVisible(this.scrolledForward);
        // Vertical component of the packed offset
        float y = Float.intBitsToFloat((int) (available & 0xffffffffL));
        // The continue branch needs overscrolling to be set and one of the two direction helpers
        // to report true. The whole y is consumed, even on the frame that ends the overscroll.
        if ((isForwardVisible || ScrollEdgeConnectionKt.isPreviousVisible(this.scrolledBackward)) && ((Boolean) this.overscrolling.getValue()).booleanValue()) {
            // Already overscrolling: keep consuming until the offset returns past zero
            this.accumulatedOffset.setValue(y + ScrollEdgeConnectionKt.getAccumulatedOffset(this.accumulatedOffset));
            // Example: a top pull left the offset at 30; a drag of y = -40 makes it -10, so it is
            // set to 0 and the top overscroll ends.
            if (this.accumulatedOffset.getValue().floatValue() <= 0.0f && ((Boolean) this.scrolledForward.getValue()).booleanValue()) {
                this.accumulatedOffset.setValue(Float.valueOf(0.0f));
                this.overscrolling.setValue(false);
                this.scrolledForward.setValue(false);
            } else if (this.accumulatedOffset.getValue().floatValue() >= 0.0f && ScrollEdgeConnectionKt.isPreviousVisible(this.scrolledBackward)) {
                this.accumulatedOffset.setValue(Float.valueOf(0.0f));
                this.overscrolling.setValue(false);
                this.scrolledBackward.setValue(false);
            }
            // Offset(0f, y)
            return Offset.constructor_impl((long) Float.floatToRawIntBits(0.0f) << 32
                    | Float.floatToRawIntBits(y) & 0xffffffffL);
        } else {
            // Pulling down at the top starts a top overscroll and consumes the delta before the
            // scroll state receives it.
            if (isTop && y > 0.0f) {
                ScrollEdgeConnectionKt.setBooleanValue(this.overscrolling, true);
                this.scrolledForward.setValue(true);
                this.scrolledBackward.setValue(false);
                this.accumulatedOffset.setValue(y + ScrollEdgeConnectionKt.getAccumulatedOffset(this.accumulatedOffset));
                return Offset.constructor_impl((long) Float.floatToRawIntBits(0.0f) << 32
                        | Float.floatToRawIntBits(y) & 0xffffffffL);
            }
            // Pushing up at the bottom starts a bottom overscroll in the same way.
            if (isBottom && y < 0.0f) {
                ScrollEdgeConnectionKt.setBooleanValue(this.overscrolling, true);
                this.scrolledBackward.setValue(true);
                this.scrolledForward.setValue(false);
                this.accumulatedOffset.setValue(y + ScrollEdgeConnectionKt.getAccumulatedOffset(this.accumulatedOffset));
                return Offset.constructor_impl((long) Float.floatToRawIntBits(0.0f) << 32
                        | Float.floatToRawIntBits(y) & 0xffffffffL);
            }
            // Clears both direction flags when no overscroll is active, so the next edge drag
            // starts from a cleared state.
            if (!((Boolean) this.overscrolling.getValue()).booleanValue()) {
                this.overscrolling.setValue(false);
                this.scrolledForward.setValue(false);
                this.scrolledBackward.setValue(false);
            }
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final Object onPreFling_QWom1Mo(long available, Continuation<? super Velocity> completion) {
        // Every fling ends the drag, even when the scroll state is null.
        this.dragging.setValue(false);
        ScrollState scrollState = this.scrollState;
        if (scrollState != null) {
            boolean isTop = scrollState.getValue() == 0;
            boolean isEmpty = true;
            if (scrollState.getMaxValue() != 0) {
                isEmpty = false;
            }
            boolean isBottom = false;
            if ((!scrollState.getCanScrollForward() && scrollState.getValue() > 0) || isEmpty) {
                isBottom = true;
            }
            // Returning the whole available velocity consumes a fling that points past the top or
            // bottom edge, so the scroll state never receives it; any other fling is left
            // untouched.
            if (isTop && Velocity.getY_impl(available) > 0.0f) {
                return Velocity.box_impl(available);
            }
            if (isBottom && Velocity.getY_impl(available) < 0.0f) {
                return Velocity.box_impl(available);
            }
        }
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final Object onPostFling_RZ2iAVY(long consumed, long available, Continuation<? super Velocity> completion) {
        ScrollState scrollState = this.scrollState;
        if (scrollState != null) {
            boolean isTop = scrollState.getValue() == 0;
            boolean isEmpty = scrollState.getMaxValue() == 0;
            boolean isBottom = false;
            if ((!scrollState.getCanScrollForward() && scrollState.getValue() > 0) || isEmpty) {
                isBottom = true;
            }
            if (isTop && Velocity.getY_impl(available) > 0.0f) {
                return Velocity.box_impl(available);
            }
            if (isBottom && Velocity.getY_impl(available) < 0.0f) {
                return Velocity.box_impl(available);
            }
        }
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // Only while an overscroll is active does a non-zero leftover drag delta get added to the
        // offset and consumed; other sources and states consume nothing.
        if (NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getDrag_WNlRxjI())) {
            if (((Boolean) this.overscrolling.getValue()).booleanValue()) {
                float y = Float.intBitsToFloat((int) (available & 0xffffffffL));
                if (y != 0.0f) {
                    this.accumulatedOffset.setValue(y + ScrollEdgeConnectionKt.getAccumulatedOffset(this.accumulatedOffset));
                    return Offset.constructor_impl((long) Float.floatToRawIntBits(0.0f) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL);
                }
            }
        }
        return Offset.Companion.getZero_F1C5BW0();
    }
}
