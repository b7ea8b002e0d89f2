/*
 * Builds the purchase records top bar, a centre-aligned app bar with a transparent background,
 * using PurchaseRecordsTitle.INSTANCE as its title. Its back button comes from NavBackIconContent
 * with the captured NavController and the integer 1, not from the BackButtonContent used by
 * several sibling bars. That lambda is remembered under key 2080709693 so recomposition reuses it.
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

public final class PurchaseRecordsTopBarContent implements Function2 {
    /**
     * Set by the constructor; the only state this lambda carries.
     */
    public final NavController $navController;

    public PurchaseRecordsTopBarContent(NavController navController) {
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = ((Number) changedObj).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1318673468, $changed, -1, "com.dalmeren.phantombox.screens.my.PurchaseRecordsScreen.<anonymous>.<anonymous> (PurchaseRecordsScreen.kt:78)");
            }
            // Only the container colour is set, to transparent. The remaining colour arguments are
            // passed as 0L.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) PurchaseRecordsTitle.INSTANCE, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2080709693, true, new NavBackIconContent(this.$navController, 1), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
