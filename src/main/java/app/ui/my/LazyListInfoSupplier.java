/*
 * Reads a LazyListState on demand: mode 0 returns its current layout info, and any other mode
 * returns whether the list is scrolled to its end.
 */
package app.ui.my;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListInfoSupplier implements Function0 {
    public final LazyListState state;
    /**
     * Only 0 is special; every other value gives the end check.
     */
    public final int mode;

    public LazyListInfoSupplier(LazyListState lazyListState, int i) {
        this.mode = i;
        this.state = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return state.getLayoutInfo();
            default:
                // true when the last visible item is the last item of the list
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // For 20 items the target index is 19, so a last visible index of 19 gives true
                // and 17 gives false. With no visible items lastOrNull is null and the result is
                // false; this includes an empty list, where the target would be -1.
                return Boolean.valueOf((lazyListItemInfo == null || lazyListItemInfo.getIndex() != -1) && lazyListItemInfo != null && lazyListItemInfo.getIndex() == state.getLayoutInfo().getTotalItemsCount() - 1);
        }
    }
}
