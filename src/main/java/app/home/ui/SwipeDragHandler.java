/*
 * Handles each vertical drag delta of a swipe by updating state objects passed in by the caller.
 * It picks a swipe direction, flags a reversal, and then either moves a clamped offset or adds the
 * delta to a running total. Nothing happens while dragBlocked is true, while dragEnabled is true,
 * or when swipeEnabled is false. This handler never sets the direction back to 0 and never clears
 * the running total.
 */
package app.home.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SwipeDragHandler implements Function1 {
    public final boolean $dragEnabled;
    public final boolean $swipeEnabled;
    public final boolean $swipeToSwitch;
    public final float $maxOffset;
    /**
     * These state objects are read and written on each call, and the caller holds the same
     * references.
     */
    public final MutableState $dragBlocked$delegate;
    public final MutableState $swipeDirection$delegate;
    public final MutableState $swipeDirectionLocked$delegate;
    public final MutableState $swipeState$delegate;
    public final MutableState $offset$delegate;
    public final MutableState $accumulatedDelta$delegate;
    public final MutableState $lastDelta$delegate;

    public SwipeDragHandler(
        boolean dragEnabled,
        boolean swipeEnabled,
        boolean swipeToSwitch,
        float maxOffset,
        MutableState dragBlocked$delegate,
        MutableState swipeDirection$delegate,
        MutableState swipeDirectionLocked$delegate,
        MutableState swipeState$delegate,
        MutableState offset$delegate,
        MutableState accumulatedDelta$delegate,
        MutableState lastDelta$delegate
    ) {
        this.$dragEnabled = dragEnabled;
        this.$swipeEnabled = swipeEnabled;
        this.$swipeToSwitch = swipeToSwitch;
        this.$maxOffset = maxOffset;
        this.$dragBlocked$delegate = dragBlocked$delegate;
        this.$swipeDirection$delegate = swipeDirection$delegate;
        this.$swipeDirectionLocked$delegate = swipeDirectionLocked$delegate;
        this.$swipeState$delegate = swipeState$delegate;
        this.$offset$delegate = offset$delegate;
        this.$accumulatedDelta$delegate = accumulatedDelta$delegate;
        this.$lastDelta$delegate = lastDelta$delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        Float delta = (Float) obj;
        float deltaY = delta;
        State dragBlocked = this.$dragBlocked$delegate;
        // All three conditions are read on each call. $dragEnabled being true turns off this whole
        // path, not only the offset part.
        if (!(Boolean) dragBlocked.getValue() && !this.$dragEnabled && this.$swipeEnabled) {
            MutableState swipeDirection = this.$swipeDirection$delegate;
            MutableState swipeDirectionLocked = this.$swipeDirectionLocked$delegate;
            // 定义方向阈值（小于该值的滑动不触发方向识别）
            float directionThreshold = 5f;
            // The direction is picked once and then kept. The first delta whose size is above 5
            // sets it to 1 (positive) or -1, and smaller deltas leave it at 0. When a direction is
            // picked, the lock state is reset to false.
            if (((Number) swipeDirection.getValue()).intValue() == 0) {
                if (Math.abs(deltaY) > directionThreshold) {
                    swipeDirection.setValue(deltaY > 0 ? 1 : -1);
                    swipeDirectionLocked.setValue(Boolean.FALSE);
                }
            }
            // A reversal is noticed only for a delta above the threshold against a direction that
            // is already chosen. Example: a first delta of +8 sets the direction to 1, a later -6
            // sets the lock to true, and a later -3 is ignored. On the call that picks the
            // direction the signs match, so the lock stays false.
            if (!(Boolean) dragBlocked.getValue() && ((Number) swipeDirection.getValue()).intValue() != 0 && Math.abs(deltaY) > directionThreshold) {
                int currentDirection = deltaY > 0 ? 1 : -1;
                // Once true, the lock stays true here. Only picking a direction while it is 0 sets
                // the lock back to false, and this handler never sets the direction back to 0.
                if (currentDirection != ((Number) swipeDirection.getValue()).intValue() && !(Boolean) swipeDirectionLocked.getValue()) {
                    swipeDirectionLocked.setValue(Boolean.TRUE);
                }
            }
            // The offset moves only when swipeState is 0 and swipeToSwitch is set. In any other
            // state, each delta is added to the running total. The lock flag does not change which
            // branch runs.
            int currentState = ((Number) this.$swipeState$delegate.getValue()).intValue();
            MutableState accumulatedDelta = this.$accumulatedDelta$delegate;
            MutableState lastDelta = this.$lastDelta$delegate;
            if (currentState == 0 && this.$swipeToSwitch) {
                MutableState offset = this.$offset$delegate;
                float currentOffset = ((Number) offset.getValue()).floatValue();
                // Either move the offset (already open, or a fresh downward drag) or accumulate the swipe delta
                if (currentOffset > 0.0f || (deltaY > 0.0f && ((Number) accumulatedDelta.getValue()).floatValue() == 0.0f)) {
                    // Half the delta is applied, and the result is then clamped to [0, maxOffset].
                    // Example: offset 10 with delta -30 gives 10 - 15 = -5, which is clamped to 0.
                    // Offset 90 with delta 40 and maxOffset 100 gives 110, which is clamped to
                    // 100.
                    float newOffset = ((Number) offset.getValue()).floatValue() + (0.5f * deltaY);
                    float coercedOffset = RangesKt.coerceAtLeast(newOffset, 0.0f);
                    float maxOffset = this.$maxOffset;
                    offset.setValue(RangesKt.coerceAtMost(coercedOffset, maxOffset));
                } else {
                    // Once the total is nonzero, even a downward delta with offset 0 comes here.
                    // The offset can therefore only start moving while the total is exactly 0.
                    accumulatedDelta.setValue(((Number) accumulatedDelta.getValue()).floatValue() + deltaY);
                    // Stores the latest raw delta, including deltas below the direction threshold.
                    lastDelta.setValue(delta);
                }
            } else {
                accumulatedDelta.setValue(((Number) accumulatedDelta.getValue()).floatValue() + deltaY);
                lastDelta.setValue(delta);
            }
        }
        return Unit.INSTANCE;
    }
}
