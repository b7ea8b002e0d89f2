/*
 * Builds the About Us screen's center-aligned top app bar: the title slot takes the static
 * AboutUsComposables.titleLambda, and the navigation slot takes a remembered lambda around
 * BackButtonContent bound to the captured NavController. Colors come from
 * centerAlignedTopAppBarColors with a transparent first argument and 0L in the four following
 * color slots. The body is skipped when the mask and composer allow.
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

import app.homedetail.BackButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutUsTopBarContent implements Function2 {
    /**
     * Captured once and given to BackButtonContent; nothing else in the bar reads it.
     */
    public final NavController navController;

    public AboutUsTopBarContent(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1661923280, changed, -1, "com.dalmeren.phantombox.screens.my.AboutUsScreen.<anonymous>.<anonymous> (AboutUsScreen.kt:69)");
            }
            // rememberComposableLambda stores the icon lambda in the composition under key
            // 93952681, so recompositions hand the bar a stable function object instead of a fresh
            // one.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) AboutUsComposables.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(93952681, true, new BackButtonContent(this.navController, 8), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
