/*
 * Replays a VerticalPagerLayout call with the list, column count, spacing, index range, item
 * height and per-item content captured at construction. The $variant field selects a branch, but
 * each branch makes the same call with the same arguments.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScrollableListComposable implements Function2 {
    public final int $variant;
    public final List $items;
    public final int $columns;
    public final float $itemSpacing;
    /**
     * $startIndex and $endIndex are stored and forwarded as given. They are not compared with each
     * other or with the list size here.
     */
    public final int $startIndex;
    public final int $endIndex;
    public final float $itemHeight;
    public final Function3 $itemContent;
    public final int $changed;

    public ScrollableListComposable(List items, int columns, float itemSpacing, int startIndex, int endIndex, float itemHeight, Function3 itemContent, int changed, int variant) {
        this.$variant = variant;
        this.$items = items;
        this.$columns = columns;
        this.$itemSpacing = itemSpacing;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
        this.$itemHeight = itemHeight;
        this.$itemContent = itemContent;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                ((Number) obj2).intValue();
                // Bit 0 is ORed into the changed mask, and the result is mapped by
                // updateChangedFlags before the call. The first argument must be a Composer, or
                // the cast throws.
                VerticalPagerKt.VerticalPagerLayout(this.$items, this.$columns, this.$itemSpacing, this.$startIndex, this.$endIndex, this.$itemHeight, this.$itemContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                VerticalPagerKt.VerticalPagerLayout(this.$items, this.$columns, this.$itemSpacing, this.$startIndex, this.$endIndex, this.$itemHeight, this.$itemContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
