/*
 * Builds a center-aligned top app bar with a transparent container, the shared DraftsLambdas title
 * and a back navigation icon bound to the captured NavController. The icon content is wrapped with
 * rememberComposableLambda, so the composer keeps one lambda object at this position across
 * recompositions. The body is redrawn only when the change mask or the composer's skipping state
 * requires it.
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

public final class DraftsTopBarContent implements Function2<Composer, Integer, Unit> {
    /**
     * Captured once at construction and used only to build the navigation icon content.
     */
    public final NavController navController;

    public DraftsTopBarContent(final NavController navController) {
        this.navController = navController;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = (Composer) composer;
        int $changed = integer;
        // With low mask bits equal to 2 and a composer that may skip, the bar is left as it was.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and end share this guard, so they are emitted as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        573719352,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.DraftsScreen.<anonymous>.<anonymous> (DraftsScreen.kt:154)");
            }

            // Only the title, the navigation icon and the colors are supplied. The other slots
            // stay null or zero.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) DraftsLambdas.titleLambda,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            1648170993,
                            true,
                            new BackButtonContent(navController, 19),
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
