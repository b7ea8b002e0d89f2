/*
 * Replays one of two composables. Variant 0 calls ComposeJavaWrappers.replyItem for a
 * CommentUiState, and variant 1 calls SelectedVoicesWeightControlKt.gradientSlider with a float
 * range and a step count. Each constructor fixes the variant, and the Object fields $source and
 * $target hold different types per variant, which invoke casts back.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.home.CommentUiState;
import app.ui.components.SelectedVoicesWeightControlKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RangeSliderDispatchComposable implements Function2 {
    public final int $variant;
    public final float $value;
    public final Function1 $onValueChange;
    public final Object $source;
    public final int $steps;
    public final Object $target;
    public final int $changed;

    /**
     * Variant 1: $source holds the range, $target the modifier, $steps the real step count and
     * $changed the changed mask.
     */
    public RangeSliderDispatchComposable(float value, Function1 onValueChange, ClosedFloatingPointRange range, int steps, Modifier modifier, int changed) {
        this.$variant = 1;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$source = range;
        this.$steps = steps;
        this.$target = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                CommentUiState commentUiState = (CommentUiState) this.$source;
                Function1 function1 = (Function1) this.$target;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // In this branch $steps carries the changed mask and $changed carries the default
                // flags, so the OR with 1 is applied to $steps, not to $changed.
                app.ui.components.ComposeJavaWrappers.replyItem(commentUiState, this.$value, this.$onValueChange, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.$steps | 1), this.$changed);
                return Unit.INSTANCE;
            default:
                ClosedFloatingPointRange closedFloatingPointRange = (ClosedFloatingPointRange) this.$source;
                Modifier modifier = (Modifier) this.$target;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here $changed is the real mask. The final 0 is a constant, not a stored value.
                SelectedVoicesWeightControlKt.gradientSlider(this.$value, this.$onValueChange, closedFloatingPointRange, this.$steps, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 0 stores its changed mask in $steps and its default flags in $changed. For example,
     * changed=4 and defaultFlags=2 lead invoke to pass updateChangedFlags(5) and 2 to replyItem.
     */
    public RangeSliderDispatchComposable(CommentUiState commentUiState, float value, Function1 onValueChange, Function1 onAction, int changed, int defaultFlags) {
        this.$variant = 0;
        this.$source = commentUiState;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$target = onAction;
        this.$steps = changed;
        this.$changed = defaultFlags;
    }
}
