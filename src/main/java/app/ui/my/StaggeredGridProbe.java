/*
 * Reads one value from a LazyStaggeredGridState each time it is invoked, chosen by the mode fixed
 * at construction. It can return the layout info, whether the last item is visible, or the first
 * visible index and offset as a Pair. Because each call reads the state directly, the value is
 * current at the moment of invocation.
 */
package app.ui.my;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StaggeredGridProbe implements Function0 {
    public final int $mode;
    /**
     * The grid state is read each time, never cached, so results follow the latest layout.
     */
    public final LazyStaggeredGridState $state;

    public StaggeredGridProbe(LazyStaggeredGridState lazyStaggeredGridState, int i) {
        this.$mode = i;
        this.$state = lazyStaggeredGridState;
    }

    // 0: layout info, 1: whether the last item is visible, otherwise: first visible index and scroll offset.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                return this.$state.getLayoutInfo();
            case 1:
                LazyStaggeredGridItemInfo lazyStaggeredGridItemInfoLastOrNull = CollectionsKt.lastOrNull(this.$state.getLayoutInfo().getVisibleItemsInfo());
                // With 10 items, a last visible index of 9 gives true and 8 gives false; an empty
                // visible list makes lastOrNull null, which gives false.
                return Boolean.valueOf(lazyStaggeredGridItemInfoLastOrNull != null && lazyStaggeredGridItemInfoLastOrNull.getIndex() == this.$state.getLayoutInfo().getTotalItemsCount() - 1);
            default:
                // The Pair holds the first visible index first and its scroll offset second, for
                // example (3, 120).
                return new Pair(Integer.valueOf(this.$state.getFirstVisibleItemIndex()), Integer.valueOf(this.$state.getFirstVisibleItemScrollOffset()));
        }
    }
}
