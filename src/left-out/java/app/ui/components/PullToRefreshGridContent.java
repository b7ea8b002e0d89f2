/*
 * Captures every argument of a PullToRefreshGridKt.LazyStaggeredGridContent call so the call can
 * be replayed later as a function of a Composer and an int. Construction only stores the values,
 * and all fields are final. invoke reads the values back, casts the first argument to Composer and
 * refreshes the first two change-flag words. It then calls LazyStaggeredGridContent with the same
 * values in the same order and returns Unit.
 */
package app.ui.components;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullToRefreshGridContent implements Function2 {
    public final LazyStaggeredGridState gridState;
    public final FlingBehavior flingBehavior;
    public final PullToRefreshState pullToRefreshState;
    public final float threshold;
    public final boolean refreshing;
    public final boolean enabled;
    public final boolean showIndicator;
    public final Function2 content;
    public final int columns;
    public final Modifier modifier;
    public final Function1 onLoadMore;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Each argument is stored in the field at the same position, whatever the parameter is called.
     * For example, height becomes gridState, gridContent flingBehavior, selectedVersion threshold,
     * state columns and durationMillis onLoadMore.
     */
    public PullToRefreshGridContent(LazyStaggeredGridState height, FlingBehavior gridContent, PullToRefreshState animationImage, float selectedVersion, boolean correction, boolean context, boolean onDismissRequest, Function2 content, int state, Modifier factor, Function1 durationMillis, int changedFlags, int changedFlags2, int changedFlags3) {
        this.gridState = height;
        this.flingBehavior = gridContent;
        this.pullToRefreshState = animationImage;
        this.threshold = selectedVersion;
        this.refreshing = correction;
        this.enabled = context;
        this.showIndicator = onDismissRequest;
        this.content = content;
        this.columns = state;
        this.modifier = factor;
        this.onLoadMore = durationMillis;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        LazyStaggeredGridState gridState = this.gridState;
        FlingBehavior flingBehavior = this.flingBehavior;
        PullToRefreshState pullToRefreshState = this.pullToRefreshState;
        float threshold = this.threshold;
        boolean refreshing = this.refreshing;
        boolean enabled = this.enabled;
        boolean showIndicator = this.showIndicator;
        Function2 content = this.content;
        int columns = this.columns;
        Modifier modifier = this.modifier;
        Function1 onLoadMore = this.onLoadMore;
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // Bit 0 is ORed into the first flag word before updateChangedFlags, so a stored 6 goes in
        // as 7. The second word is only adjusted, and changedFlags3 is passed through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The fields are passed by position, with the composer and three flag words last, so this
        // order must match LazyStaggeredGridContent's parameter list exactly.
        PullToRefreshGridKt.LazyStaggeredGridContent(gridState, flingBehavior, pullToRefreshState, threshold, refreshing, enabled, showIndicator, content, columns, modifier, onLoadMore, composer, updateChangedFlags, updateChangedFlags2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
