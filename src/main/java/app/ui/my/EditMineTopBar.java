/*
 * Composable block that lays out a center-aligned top app bar with a transparent container. The
 * title slot uses the shared EditMineTitle instance directly. The navigation slot is a
 * BackButtonContent bound to the captured NavController, wrapped by rememberComposableLambda so
 * the lambda object persists across recompositions while its captures are refreshed.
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

import app.homedetail.BackButtonContent;

public final class EditMineTopBar implements Function2 {
    public final NavController $navController;

    public EditMineTopBar(NavController $navController) {
        this.$navController = $navController;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // When the caller reports no change and the composer is skipping, the bar and both slots
        // keep their earlier output.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(846190104, $changed, -1, "com.dalmeren.phantombox.screens.my.EditMineScreen.<anonymous>.<anonymous> (EditMineScreen.kt:146)");
            }
            // The title needs no per-call state, so it is passed without rememberComposableLambda.
            // The navigation slot does capture state, so it is remembered under key 320841297. The
            // 20 given to BackButtonContent is passed on as is.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) EditMineTitle.INSTANCE, null, (Function2) ComposableLambdaKt.rememberComposableLambda(320841297, true, new BackButtonContent(this.$navController, 20), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
