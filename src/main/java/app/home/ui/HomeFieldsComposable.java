/*
 * Replays one of two top-of-page composables, PageComponentsKt.TopLeft or TopCenter, with a
 * navigation controller, a HomeViewModel, a top padding and six strings captured at construction.
 * The constructor that was used fixes which one runs: each constructor sets $variant to a
 * constant, and invoke switches on it. Both branches set bit 0 of the changed mask, map it with
 * updateChangedFlags and return Unit.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeFieldsComposable implements Function2 {
    /**
     * 0 selects TopLeft. Any other value, including 1, selects TopCenter.
     */
    public final int $variant;
    public final NavController $navController;
    public final HomeViewModel $viewModel;
    public final float $topPadding;
    public final String $title;
    public final String $subtitle;
    public final String $label;
    public final String $description;
    public final String $caption;
    public final String $footnote;
    public final int $changed;

    /**
     * Variant 0: topPadding comes third, right after the view model. For example, new
     * HomeFieldsComposable(nav, vm, 8f, "a", ...) binds to this overload and later calls TopLeft.
     */
    public HomeFieldsComposable(NavController navController, HomeViewModel viewModel, float topPadding, String title, String subtitle, String label, String description, String caption, String footnote, int changed) {
        this.$variant = 0;
        this.$navController = navController;
        this.$viewModel = viewModel;
        this.$topPadding = topPadding;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$label = label;
        this.$description = description;
        this.$caption = caption;
        this.$footnote = footnote;
        this.$changed = changed;
    }

    /**
     * Variant 1: topPadding comes fifth, after title and subtitle, and that position is the only
     * thing telling this overload apart from the first. Both constructors fill the same fields,
     * and invoke passes topPadding first either way.
     */
    public HomeFieldsComposable(NavController navController, HomeViewModel viewModel, String title, String subtitle, float topPadding, String label, String description, String caption, String footnote, int changed) {
        this.$variant = 1;
        this.$navController = navController;
        this.$viewModel = viewModel;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$topPadding = topPadding;
        this.$label = label;
        this.$description = description;
        this.$caption = caption;
        this.$footnote = footnote;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                ((Number) obj2).intValue();
                // Both calls pass topPadding, the navigation, view model and six strings, then the
                // composer and the flags. This order must match TopLeft and TopCenter.
                PageComponentsKt.TopLeft(this.$topPadding, this.$navController, this.$viewModel, this.$title, this.$subtitle, this.$label, this.$description, this.$caption, this.$footnote, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                PageComponentsKt.TopCenter(this.$topPadding, this.$navController, this.$viewModel, this.$title, this.$subtitle, this.$label, this.$description, this.$caption, this.$footnote, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
