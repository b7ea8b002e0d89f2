/*
 * Turns drags past the top or bottom of a ScrollState into an overscroll offset kept in
 * caller-owned MutableStates, and swallows fling velocity aimed past either edge. onPreScroll
 * starts an overscroll at an edge, keeps adding to it while it runs, and ends it once the offset
 * crosses back through zero. onPostScroll adds leftover drag deltas while the overscroll is
 * active. onPreFling clears isDragging, and both fling callbacks consume velocity toward an edge.
 * Apart from that clearing, nothing is done unless shouldBlock is true, and a null scrollState
 * disables every edge check.
 */
package app.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

public final class ScrollStateNestedScrollConnection implements NestedScrollConnection {
    public final ScrollState scrollState;
    public final boolean shouldBlock;
    /**
     * Set true in onPreScroll for drag input and false at the start of onPreFling, even when
     * shouldBlock is false.
     */
    public final MutableState<Boolean> isDragging;
    /**
     * Mark which edge started the current overscroll: down for a pull at the top, up for a push at
     * the bottom. onPreScroll sets one true only while setting the other false.
     */
    public final MutableState<Boolean> swipeDownTriggered;
    public final MutableState<Boolean> swipeUpTriggered;
    public final MutableState<Boolean> overscrollActive;
    /**
     * Running vertical drag while overscrolled: positive after a pull at the top, negative at the
     * bottom, reset to 0 when it crosses back.
     */
    public final MutableState<Float> overscrollOffset;

    public ScrollStateNestedScrollConnection(ScrollState scrollState, boolean shouldBlock, MutableState<Boolean> isDragging, MutableState<Boolean> swipeDownTriggered, MutableState<Boolean> swipeUpTriggered, MutableState<Boolean> overscrollActive, MutableState<Float> overscrollOffset) {
        this.scrollState = scrollState;
        this.shouldBlock = shouldBlock;
        this.isDragging = isDragging;
        this.swipeDownTriggered = swipeDownTriggered;
        this.swipeUpTriggered = swipeUpTriggered;
        this.overscrollActive = overscrollActive;
        this.overscrollOffset = overscrollOffset;
    }

    @Override
    public final Object onPostFling_RZ2iAVY(long consumed, long available, Continuation continuation) {
        if (!this.shouldBlock) {
            return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
        }
        ScrollState scrollState = this.scrollState;
        if (scrollState != null) {
            boolean atTop = scrollState.getValue() == 0;
            boolean noContent = scrollState.getMaxValue() == 0;
            // atBottom also holds when maxValue is 0. With value 0 and maxValue 0 the position
            // counts as both top and bottom, so flings either way are swallowed.
            boolean atBottom = !scrollState.getCanScrollForward() && scrollState.getValue() > 0 || noContent;
            // Swallow flings that would push past either end of the content
            if (atTop && Velocity.getY_impl(available) > 0.0F) {
                return Velocity.box_impl(available);
            }
            if (atBottom && Velocity.getY_impl(available) < 0.0F) {
                return Velocity.box_impl(available);
            }
        }
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        if (!this.shouldBlock) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        if (NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getDrag_WNlRxjI()) && (Boolean) this.overscrollActive.getValue()) {
            // Offset packs x in the high 32 bits and y in the low 32 bits as float bits, so the
            // mask extracts y.
            int availableYBits = (int) (available & 0xffffffffL);
            if (Float.intBitsToFloat(availableYBits) != 0.0F) {
                MutableState<Float> overscrollOffset = this.overscrollOffset;
                float currentOffset = PageComponentsKt.getOverscrollOffset(overscrollOffset);
                overscrollOffset.setValue(Float.intBitsToFloat(availableYBits) + currentOffset);
                float availableY = Float.intBitsToFloat(availableYBits);
                // Consume only the vertical component
                return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0F)) << 32) | (Float.floatToRawIntBits(availableY) & 0xffffffffL));
            }
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override
    public final Object onPreFling_QWom1Mo(long available, Continuation continuation) {
        this.isDragging.setValue(Boolean.FALSE);
        if (!this.shouldBlock) {
            return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
        }
        ScrollState scrollState = this.scrollState;
        if (scrollState != null) {
            boolean atTop = scrollState.getValue() == 0;
            boolean noContent = scrollState.getMaxValue() == 0;
            boolean atBottom = !scrollState.getCanScrollForward() && scrollState.getValue() > 0 || noContent;
            if (atTop && Velocity.getY_impl(available) > 0.0F) {
                return Velocity.box_impl(available);
            }
            if (atBottom && Velocity.getY_impl(available) < 0.0F) {
                return Velocity.box_impl(available);
            }
        }
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        Float resetOffset = 0.0F;
        NestedScrollSource.Companion companion = NestedScrollSource.Companion;
        if (NestedScrollSource.equals_impl0(source, companion.getSideEffect_WNlRxjI())) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        ScrollState scrollState = this.scrollState;
        if (scrollState == null) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        if (!this.shouldBlock) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        if (NestedScrollSource.equals_impl0(source, companion.getDrag_WNlRxjI())) {
            this.isDragging.setValue(Boolean.TRUE);
        }
        boolean atTop = scrollState.getValue() == 0;
        boolean noContent = scrollState.getMaxValue() == 0;
        boolean atBottom = !scrollState.getCanScrollForward() && scrollState.getValue() > 0 || noContent;
        MutableState<Boolean> swipeDownTriggered = this.swipeDownTriggered;
        boolean downTriggered = PageComponentsKt.isSwipeDownTriggered(swipeDownTriggered);
        MutableState<Boolean> swipeUpTriggered = this.swipeUpTriggered;
        MutableState<Float> overscrollOffset = this.overscrollOffset;
        MutableState<Boolean> overscrollActive = this.overscrollActive;
        // Takes the start path when neither swipe flag is set or overscroll is inactive. Only an
        // active overscroll with a swipe flag set goes to the accumulate path below.
        if (!downTriggered && !PageComponentsKt.isSwipeUpTriggered(swipeUpTriggered) || !(Boolean) overscrollActive.getValue()) {
            // Start an overscroll when pulling past the top or the bottom edge
            if (atTop) {
                // Example: a y of 15 at the top with offset 0 makes the offset 15 and returns
                // Offset(0, 15), so none of the delta reaches the child scroll.
                int availableYBits = (int) (available & 0xffffffffL);
                if (Float.intBitsToFloat(availableYBits) > 0.0F) {
                    PageComponentsKt.setOverscrollActive(overscrollActive, true);
                    swipeDownTriggered.setValue(Boolean.TRUE);
                    swipeUpTriggered.setValue(Boolean.FALSE);
                    float currentOffset = PageComponentsKt.getOverscrollOffset(overscrollOffset);
                    overscrollOffset.setValue(Float.intBitsToFloat(availableYBits) + currentOffset);
                    float availableY = Float.intBitsToFloat(availableYBits);
                    return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0F)) << 32) | (Float.floatToRawIntBits(availableY) & 0xffffffffL));
                }
            }
            if (atBottom) {
                int availableYBits = (int) (available & 0xffffffffL);
                if (Float.intBitsToFloat(availableYBits) < 0.0F) {
                    PageComponentsKt.setOverscrollActive(overscrollActive, true);
                    swipeUpTriggered.setValue(Boolean.TRUE);
                    swipeDownTriggered.setValue(Boolean.FALSE);
                    float currentOffset = PageComponentsKt.getOverscrollOffset(overscrollOffset);
                    overscrollOffset.setValue(Float.intBitsToFloat(availableYBits) + currentOffset);
                    float availableY = Float.intBitsToFloat(availableYBits);
                    return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0F)) << 32) | (Float.floatToRawIntBits(availableY) & 0xffffffffL));
                }
            }
            // With no active overscroll, clears any leftover swipe flag so the next edge drag
            // starts fresh. An active overscroll with both flags false is left as is.
            if (!(Boolean) overscrollActive.getValue()) {
                Boolean inactive = Boolean.FALSE;
                overscrollActive.setValue(inactive);
                swipeDownTriggered.setValue(inactive);
                swipeUpTriggered.setValue(inactive);
            }
            return Offset.Companion.getZero_F1C5BW0();
        }
        // An overscroll is in progress: keep accumulating until it returns past zero
        float currentOffset = PageComponentsKt.getOverscrollOffset(overscrollOffset);
        int availableYBits = (int) (available & 0xffffffffL);
        overscrollOffset.setValue(Float.intBitsToFloat(availableYBits) + currentOffset);
        if (((Number) overscrollOffset.getValue()).floatValue() <= 0.0F && (Boolean) swipeDownTriggered.getValue()) {
            overscrollOffset.setValue(resetOffset);
            Boolean inactive = Boolean.FALSE;
            overscrollActive.setValue(inactive);
            swipeDownTriggered.setValue(inactive);
        } else if (((Number) overscrollOffset.getValue()).floatValue() >= 0.0F && PageComponentsKt.isSwipeUpTriggered(swipeUpTriggered)) {
            overscrollOffset.setValue(resetOffset);
            Boolean inactive = Boolean.FALSE;
            overscrollActive.setValue(inactive);
            swipeUpTriggered.setValue(inactive);
        }
        // The full y delta is reported as consumed, even on the step that ends the overscroll.
        float availableY = Float.intBitsToFloat(availableYBits);
        return Offset.constructor_impl((((long) Float.floatToRawIntBits(0.0F)) << 32) | (Float.floatToRawIntBits(availableY) & 0xffffffffL));
    }
}
