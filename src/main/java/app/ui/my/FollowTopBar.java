/*
 * Composable block that lays out a center-aligned, transparent top app bar. The title slot is a
 * FollowTitleContent built from the captured follow flag, and the navigation slot is a
 * BackButtonContent bound to the captured NavController. Both slots go through
 * rememberComposableLambda, so their lambda objects persist across recompositions while each new
 * FollowTopBar's captures are swapped in.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.homedetail.BackButtonContent;

public final class FollowTopBar implements Function2 {
    /**
     * The flag is fixed per instance and only passed on to FollowTitleContent. A changed follow
     * state therefore reaches the title only through a new FollowTopBar.
     */
    public final boolean $isFollowed;
    public final NavController $navController;

    public FollowTopBar(boolean $isFollowed, NavController $navController) {
        this.$isFollowed = $isFollowed;
        this.$navController = $navController;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // When the caller reports no change and the composer is skipping, both slots keep their
        // earlier output, including the title tied to the flag.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190298903, $changed, -1, "com.dalmeren.phantombox.screens.my.FollowScreen.<anonymous>.<anonymous>.<anonymous> (FollowScreen.kt:104)");
            }
            // Title key -2018271666 and back key 433059920 stay apart so each slot is remembered
            // on its own. The 24 given to BackButtonContent is passed on as is.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(-2018271666, true, new FollowTitleContent(this.$isFollowed), $composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(433059920, true, new BackButtonContent(this.$navController, 24), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
