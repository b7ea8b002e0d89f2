/*
 * Restart lambda for a tab indicator. It stores every argument of the indicator call, so when its
 * scope recomposes it can call horizontalGradientTabIndicator again with the same list, index,
 * modifier, height and shape. The mode only selects a switch branch, and both branches make the
 * identical call.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-invokes the tab indicator composable chosen by mode when its scope recomposes.
public final class ListSectionWrapper implements Function2 {
    /**
     * Chooses the switch branch; the constructor takes it as the last argument but stores it
     * first.
     */
    public final int $mode;
    /**
     * Changed flags from the first call, reused on each restart.
     */
    public final int $$changed;
    public final Shape $shape;
    public final float $tabHeight;
    public final Modifier $tabIndicatorModifier;
    /**
     * Tab positions are passed through unchanged; the selected index is read against this list
     * inside the indicator.
     */
    public final List $tabPositions;
    public final int $tabSelectedIndex;

    public ListSectionWrapper(List list, int i, Modifier modifier, float f, Shape shape, int i2, int i3) {
        this.$mode = i3;
        this.$tabPositions = list;
        this.$tabSelectedIndex = i;
        this.$tabIndicatorModifier = modifier;
        this.$tabHeight = f;
        this.$shape = shape;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // With mode 0 or mode 7 the result is the same, because both branches make the same call.
        switch (this.$mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing in 1 sets the lowest bit, which Compose treats as a forced call on
                // restart; updateChangedFlags then adjusts the stored flags for reuse.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposeJavaWrappers.horizontalGradientTabIndicator(this.$tabPositions, this.$tabSelectedIndex, this.$tabIndicatorModifier, this.$tabHeight, this.$shape, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposeJavaWrappers.horizontalGradientTabIndicator(this.$tabPositions, this.$tabSelectedIndex, this.$tabIndicatorModifier, this.$tabHeight, this.$shape, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
