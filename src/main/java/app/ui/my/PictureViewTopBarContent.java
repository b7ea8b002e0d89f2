/*
 * Builds a center-aligned top app bar whose title slot is the static
 * PictureViewLambdas.titleLambda and whose navigation slot is a remembered lambda around
 * NavBackIconContent for the captured NavController. The container color is transparent and the
 * whole body is skipped when the mask and composer allow.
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

public final class PictureViewTopBarContent implements Function2 {
    /**
     * Captured at construction and only passed to NavBackIconContent, with 0 as its second
     * argument.
     */
    public final NavController navController;

    public PictureViewTopBarContent(NavController navController) {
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
                ComposerKt.traceEventStart(421873376, changed, -1, "com.dalmeren.phantombox.screens.my.PictureViewScreen.<anonymous>.<anonymous> (PictureViewScreen.kt:75)");
            }
            // rememberComposableLambda with key -505692007 keeps the icon lambda in the
            // composition, so recompositions pass the bar the same function object.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) PictureViewLambdas.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-505692007, true, new NavBackIconContent(this.navController, 0), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
