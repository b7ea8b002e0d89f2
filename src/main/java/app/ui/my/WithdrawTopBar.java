/*
 * Composable block that lays out a center-aligned top app bar with a transparent container. The
 * title slot uses the shared WithdrawTitleText instance as it is. The navigation slot is a
 * NavBackIconContent bound to the captured NavController, kept stable across recompositions by
 * rememberComposableLambda while its captures are refreshed.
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

public final class WithdrawTopBar implements Function2 {
    public final NavController $navController;

    public WithdrawTopBar(NavController $navController) {
        this.$navController = $navController;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // When the caller reports no change and the composer is skipping, the bar and its slots
        // keep their earlier output.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1007285112, $changed, -1, "com.dalmeren.phantombox.screens.my.WithdrawScreen.<anonymous>.<anonymous> (WithdrawScreen.kt:95)");
            }
            // Unlike the other bars, the navigation slot here uses NavBackIconContent, remembered
            // under key 481936305. The 6 given to it is passed on unchanged. The title needs no
            // per-call state, so it is not wrapped.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) WithdrawTitleText.instance, null, (Function2) ComposableLambdaKt.rememberComposableLambda(481936305, true, new NavBackIconContent(this.$navController, 6), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
