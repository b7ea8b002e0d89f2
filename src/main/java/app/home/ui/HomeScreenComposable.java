/*
 * Replays ComposeJavaWrappers.pageBody for one PageItem. It uses the navigation controller,
 * HomeViewModel, enabled flag, ScrollState, status height, navigate callback and visible flag
 * captured at construction. Invocation casts the first argument to Composer, sets bit 0 of the
 * changed mask through updateChangedFlags and returns Unit.
 */
package app.home.ui;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.home.PageItem;
import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenComposable implements Function2 {
    public final NavController $navController;
    public final PageItem $page;
    public final HomeViewModel $viewModel;
    public final boolean $enabled;
    public final ScrollState $scrollState;
    public final float $statusHeight;
    /**
     * Stored as a bare Function1 and handed to pageBody as is. This class never calls it.
     */
    public final Function1 $onNavigate;
    public final boolean $visible;
    public final int $changed;

    public HomeScreenComposable(NavController navController, PageItem page, HomeViewModel viewModel, boolean enabled, ScrollState scrollState, float statusHeight, Function1 onNavigate, boolean visible, int changed) {
        this.$navController = navController;
        this.$page = page;
        this.$viewModel = viewModel;
        this.$enabled = enabled;
        this.$scrollState = scrollState;
        this.$statusHeight = statusHeight;
        this.$onNavigate = onNavigate;
        this.$visible = visible;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Arguments go in the constructor's order, with the Composer and the mapped mask appended
        // last.
        ComposeJavaWrappers.pageBody(this.$navController, this.$page, this.$viewModel, this.$enabled, this.$scrollState, this.$statusHeight, this.$onNavigate, this.$visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
