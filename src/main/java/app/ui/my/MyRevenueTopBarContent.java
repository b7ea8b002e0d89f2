/*
 * Builds a center-aligned top app bar with a transparent container, the RevenueTitleLambda title
 * and a back navigation icon bound to the captured NavController. The icon content is wrapped with
 * rememberComposableLambda, so the composer keeps the same lambda object at this position across
 * recompositions. The bar is redrawn only when the change mask or the composer's skipping state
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

public final class MyRevenueTopBarContent implements Function2<Composer, Integer, Unit> {
    /**
     * Set once in the constructor and used only for the navigation icon content.
     */
    public final NavController $navController;

    public MyRevenueTopBarContent(final NavController navController) {
        this.$navController = navController;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = (Composer) composer;
        int $changed = integer;
        // Low mask bits of 2 plus a composer that may skip leave the bar untouched.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The guard is shared by start and end, so trace events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1919285978,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.MyRevenueScreen.<anonymous>.<anonymous> (MyRevenueScreen.kt:122)");
            }

            // The title, navigation icon and colors are the only slots filled. The rest stay null
            // or zero.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) RevenueTitleLambda.INSTANCE,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            26651423,
                            true,
                            new BackButtonContent(this.$navController, 29),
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
