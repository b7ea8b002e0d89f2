/*
 * Replays PullToRefreshIndicator with a captured progress, threshold, refreshing flag and
 * modifier, using the Composer it is invoked with. The changed mask gets bit 0 set and goes
 * through updateChangedFlags, and the call returns Unit.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderComposable implements Function2 {
    public final float $progress;
    public final float $threshold;
    public final boolean $refreshing;
    public final Modifier $modifier;
    public final int $changed;

    public SliderComposable(float progress, float threshold, boolean refreshing, Modifier modifier, int changed) {
        this.$progress = progress;
        this.$threshold = threshold;
        this.$refreshing = refreshing;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The argument order matches the constructor, so no fields are reordered.
        VerticalPagerKt.PullToRefreshIndicator(this.$progress, this.$threshold, this.$refreshing, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
