/*
 * Renders the membership screen's centered top bar as composable content that takes a Composer and
 * a changed mask. The title comes from a shared singleton. The navigation slot holds back-button
 * content built from the held NavController. The actions slot hands the same controller to
 * PurchaseRecordTitle. The container color is transparent, and the other color arguments are
 * passed as 0L.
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
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowScope;

/**
 * Top bar for the membership screen. Unlike the other top bars here, it also fills the actions
 * slot with the purchase-records link (PurchaseRecordTitle).
 */
public final class ActivateMembershipTopBar implements Function2 {
    /**
     * Both the back button and the purchase-records action are built from this one controller.
     */
    public final NavController navController;

    public ActivateMembershipTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 when the caller reports no change; if the
        // composer also allows skipping, the earlier output is kept and none of the drawing below
        // runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing starts only while a trace is active, and the guarded end call below must
            // stay paired with it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1459291160, intValue, -1, "com.dalmeren.phantombox.screens.my.ActivateMembershipScreen.<anonymous>.<anonymous> (ActivateMembershipScreen.kt:146)");
            }
            // Both slot lambdas are remembered through this composer, so they are reused across
            // recompositions. The actions lambda ignores its own changed value, passes 0, and
            // creates a new PurchaseRecordTitle on each call.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) ActivateMembershipTitle.INSTANCE, null, (Function2) ComposableLambdaKt.rememberComposableLambda(531725777, true, new BackButtonContent(this.navController, 10), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(2025930248, true, (Function3<RowScope, Composer, Integer, Unit>) (scope, actionsComposer, changed) -> { new PurchaseRecordTitle(this.navController).invoke(scope, actionsComposer, 0); return Unit.INSTANCE; }, composer, 54), 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
