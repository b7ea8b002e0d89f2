/*
 * Replays InfoBarKt.InfoBar with a HomeViewModel, the current page index, the page count, the
 * enabled and visible flags and a ScrollState captured at construction. When invoked with a
 * Composer, it sets bit 0 of the stored changed mask, maps it through updateChangedFlags and
 * returns Unit.
 */
package app.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeHeaderComposable implements Function2 {
    public final HomeViewModel $viewModel;
    /**
     * Passed as is. The current index is not checked against $pageCount here.
     */
    public final int $currentPage;
    public final int $pageCount;
    public final boolean $enabled;
    public final boolean $visible;
    public final ScrollState $scrollState;
    public final int $changed;

    public HomeHeaderComposable(HomeViewModel viewModel, int currentPage, int pageCount, boolean enabled, boolean visible, ScrollState scrollState, int changed) {
        this.$viewModel = viewModel;
        this.$currentPage = currentPage;
        this.$pageCount = pageCount;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$scrollState = scrollState;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        InfoBarKt.InfoBar(this.$viewModel, this.$currentPage, this.$pageCount, this.$enabled, this.$visible, this.$scrollState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
