/*
 * Zero-argument click callback that forwards one captured search item to the view model's
 * onItemClick. The variant is stored, but both branches make the same call and return Unit.
 */
package app.search.ui;

import com.dalmeren.phantombox.screens.search.SearchItem;
import com.dalmeren.phantombox.screens.search.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes the item to the view model's click handler; both variants do the same.
 */
public final class SearchItemClickAction implements Function0 {
    public final int variant;
    public final SearchViewModel $viewModel;
    /**
     * Fixed at construction, so each list entry needs its own instance to report the item it was
     * built for.
     */
    public final SearchItem item;

    public SearchItemClickAction(SearchViewModel searchViewModel, SearchItem searchItem, int i) {
        variant = i;
        $viewModel = searchViewModel;
        item = searchItem;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.$viewModel.onItemClick(item);
                return Unit.INSTANCE;
            default:
                this.$viewModel.onItemClick(item);
                return Unit.INSTANCE;
        }
    }
}
