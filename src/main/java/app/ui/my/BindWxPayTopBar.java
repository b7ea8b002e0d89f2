/*
 * Emits a center-aligned top app bar in Compose. The title comes from
 * BindWxPayScreenKt.getBindWxPayTitle and the navigation icon is a BackButtonContent built on the
 * stored NavController, over a transparent container color. invoke receives the Composer and the
 * changed-flags int, either skips or composes the bar, and always returns Unit.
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

public final class BindWxPayTopBar implements Function2 {
    /**
     * Captured into the back-button content each time the bar composes.
     */
    public final NavController navController;

    public BindWxPayTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no input changed and recomposition is not forced; while the
        // composer is also skipping, the group from the last pass is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1991321038, intValue, -1, "com.dalmeren.phantombox.screens.my.BindWxPayScreen.<anonymous>.<anonymous> (BindWxPayScreen.kt:83)");
            }
            // The final argument 186 is binary 10111010, setting bits 1, 3, 4, 5 and 7, the
            // positions of the null and 0.0f arguments, so those take their defaults.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) BindWxPayScreenKt.getBindWxPayTitle(),
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-45383637, true, new BackButtonContent(this.navController, 15), composer, 54),
                    null,
                    0.0f,
                    null,
                    ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30),
                    null, composer, 390, 186
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
