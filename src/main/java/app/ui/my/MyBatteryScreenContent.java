/*
 * Builds the battery screen's center-aligned top app bar as a Compose content lambda. The title
 * slot comes from MyBatteryComposables.header, the navigation slot from a BackButtonContent
 * holding the navigation controller, and the actions slot from a BatteryDetailAction. The bar's
 * container colour is transparent and the other colour slots are passed as 0.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MyBatteryScreenContent implements Function2 {
    public final NavController navController;

    public MyBatteryScreenContent(NavController navController) {
        this.navController = navController;
    }

    // Draws the transparent centered top app bar of the battery screen
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The skip rule matches the other lambdas: low bits equal to 2 plus a skipping composer
        // leave the bar as it was.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-329643836, intValue, -1, "com.dalmeren.phantombox.screens.my.MyBatteryScreen.<anonymous>.<anonymous> (MyBatteryScreen.kt:97)");
            }
            // The controller is copied into a local so the action lambda below can capture it.
            NavController navController = this.navController;
            // rememberComposableLambda remembers each slot lambda in the composition under its int
            // key. The action lambda ignores its changed argument, passes 0, and builds a new
            // BatteryDetailAction on each invocation.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) MyBatteryComposables.header, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1616293565, true, new BackButtonContent(navController, 26), composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(776986292, true, (Function3<RowScope, Composer, Integer, Unit>) (scope, actionsComposer, changed) -> { new BatteryDetailAction(navController).Title(scope, actionsComposer, 0); return Unit.INSTANCE; }, composer, 54),
                    0.0F, null,
                    ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30),
                    null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
