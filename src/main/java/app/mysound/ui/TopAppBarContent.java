/*
 * Composable lambda body that builds the MySound screen's centred top app bar. It passes
 * MySoundComposables.titleLambda as the title, a remembered navigation-icon lambda that wraps
 * NavBackIconContent for the captured NavController, and transparent bar colours. It follows the
 * usual skip check and tracing around that single call.
 */
package app.mysound.ui;

import app.ui.components.ComposeJavaWrappers;

import app.ui.my.NavBackIconContent;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopAppBarContent implements Function2 {
    /**
     * Handed to NavBackIconContent each time the navigation icon lambda is created.
     */
    public final NavController navController;

    public TopAppBarContent(NavController navController) {
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) num).intValue();
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // reports skipping; otherwise the bar is composed.
        if ((($changed & 3) == 2 && $composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1733520675, $changed, -1, "com.dalmeren.phantombox.screens.mySound.MySoundScreen.<anonymous>.<anonymous>.<anonymous> (MySoundScreen.kt:160)");
            }
            // rememberComposableLambda keeps the icon lambda under key 390772554 across
            // recompositions instead of building a fresh one each time. The container colour comes
            // from ComposeJavaWrappers.transparent(), and the four 0L arguments leave the other
            // colours unset.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) MySoundComposables.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(390772554, true, new NavBackIconContent(this.navController, 7), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, $composer, 390, 186);
            // The trace end is emitted only when the matching start ran above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
