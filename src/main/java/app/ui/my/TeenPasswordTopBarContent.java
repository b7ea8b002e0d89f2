/*
 * Builds a center-aligned top app bar with a transparent container, the TeenPasswordComposables
 * title and a NavBackIconContent navigation icon bound to the captured NavController. The icon
 * content is wrapped with rememberComposableLambda, so the composer keeps one lambda object at
 * this position across recompositions. The bar is redrawn only when the change mask or the
 * composer's skipping state calls for it.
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

public final class TeenPasswordTopBarContent implements Function2<Composer, Integer, Unit> {
    /**
     * Captured at construction and passed only to the navigation icon content.
     */
    public final NavController navController;

    public TeenPasswordTopBarContent(final NavController navController) {
        this.navController = navController;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = (Composer) composer;
        int $changed = integer;
        // When the two low mask bits equal 2 and the composer may skip, the existing bar is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Start and end of tracing share this guard, so they pair up.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1741810301,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.TeenPasswordScreen.<anonymous>.<anonymous> (TeenPasswordScreen.kt:114)");
            }

            // Only the title, navigation icon and colors are given. The other slots stay null or
            // zero.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) TeenPasswordComposables.firstLambda,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            -251494108,
                            true,
                            new NavBackIconContent(navController, 5),
                            $composer,
                            54),
                    null,
                    0.0f,
                    null,
                    ComposeJavaWrappers.centerAlignedTopAppBarColors(
                            ComposeJavaWrappers.transparent(),
                            0L,
                            0L,
                            0L,
                            0L,
                            $composer,
                            TopAppBarDefaults.$stable << 15 | 6,
                            30),
                    null,
                    $composer,
                    390,
                    186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
