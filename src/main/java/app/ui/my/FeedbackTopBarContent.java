/*
 * Builds a center-aligned top app bar with a transparent container, the FeedbackComposables2
 * title, a back navigation icon and an actions slot. Both the icon and the actions are bound to
 * the captured NavController. Both slots are wrapped with rememberComposableLambda under their own
 * fixed keys, so the composer keeps their lambda objects across recompositions. The bar is rebuilt
 * only when the change mask or the composer's skipping state calls for it.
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
import androidx.compose.foundation.layout.RowScope;
import kotlin.jvm.functions.Function3;
import app.login.password.LoginScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackTopBarContent implements Function2<Composer, Integer, Unit> {
    /**
     * Captured at construction and shared by the navigation icon and the actions content.
     */
    public final NavController navController;

    public FeedbackTopBarContent(final NavController navController) {
        this.navController = navController;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = (Composer) composer;
        int $changed = integer;
        // Skips the whole bar when the low two mask bits equal 2 and the composer may skip.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and end share one guard so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        22605080,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.FeedbackScreen.<anonymous>.<anonymous> (FeedbackScreen.kt:121)");
            }

            // Unlike a bar with only a title and an icon, this call also fills the actions
            // argument. The remaining slots stay null or zero.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) FeedbackComposables2.firstLambda,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            -502743727,
                            true,
                            new BackButtonContent(navController, 23),
                            $composer,
                            54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(
                            229342984,
                            true,
                            (Function3<RowScope, Composer, Integer, Unit>) (row, c, ch) -> { new LoginScreenContent(navController, 1).invoke(row, c, 0); return Unit.INSTANCE; },
                            $composer,
                            54),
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
                    3462,
                    178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
