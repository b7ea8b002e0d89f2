/*
 * Draws a center-aligned top app bar for the battery details screen, with a shared placeholder
 * title and a back button tied to the held NavController. Compose calls invoke with the Composer
 * and the changed-flags integer. When nothing changed and the composer allows it, the group is
 * skipped. Otherwise the bar is emitted between optional trace markers.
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

public final class BatteryDetailsAppBar implements Function2 {
    /**
     * The captured controller is handed to the back button content each time the bar is composed.
     */
    public final NavController $navController;

    public BatteryDetailsAppBar(NavController navController) {
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no argument changed, and only then, if the composer also
        // reports skipping, is the earlier output reused.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1044252776, intValue, -1, "com.dalmeren.phantombox.screens.my.MyBatteryDetailsScreen.<anonymous>.<anonymous> (MyBatteryDetailsScreen.kt:118)");
            }
            // The navigation slot lambda is remembered under a fixed key, so recompositions reuse
            // one instance; the container colour is transparent and the four other colour
            // arguments are passed as 0L.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) MyBatteryLambdas.placeholder, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1587819985, true, new BackButtonContent(this.$navController, 25), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
