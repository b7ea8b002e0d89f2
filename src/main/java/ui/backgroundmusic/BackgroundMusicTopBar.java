/*
 * Composes the background music screen's top app bar. It passes the shared content lambda, a
 * remembered navigation lambda built from the nav controller, and a remembered actions lambda that
 * shows the search action. Colors are built from ComposeJavaWrappers.transparent().
 */
package ui.backgroundmusic;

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
import kotlin.jvm.functions.Function3;

public final class BackgroundMusicTopBar implements Function2 {
    /**
     * Used by both the back navigation content and the search action.
     */
    public final NavController $navController;

    public BackgroundMusicTopBar(NavController navController) {
        this.$navController = navController;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips when the low two bits equal 2, meaning no forced recomposition and unchanged
        // inputs, and the composer allows skipping.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(457963927, changed, -1, "com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicScreen.<anonymous>.<anonymous>.<anonymous> (BackgroundMusicScreen.kt:85)");
        }
        // The two inner lambdas are remembered under fixed keys, so recomposition reuses them
        // rather than creating new composable lambda objects; both capture $navController, and the
        // actions lambda ignores its row scope and change bits, passing 0.
        ComposeJavaWrappers.centerAlignedTopAppBar((Function2) BackgroundMusicComposables.contentLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1292238590, true, new NavBackIconContent(this.$navController, 16), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-2077983321, true, (Function3) (rowScope, c, ch) -> { TopBarSearchActionKt.TopBarSearchAction(this.$navController, (Composer) c, 0); return Unit.INSTANCE; }, composer, 54), 0.0f, null, ComposeJavaWrappers.topAppBarColors(ComposeJavaWrappers.transparent(), 0, 0, 0, 0, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 3462, 178);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
