/*
 * A composable lambda that draws nothing; its only work is the usual skip check plus optional
 * trace events. kind picks which trace key and label are reported. The value 0 is
 * batteryPlaceholder, which MyBatteryLambdas.emptyLambda wraps under the same key, -1761217030.
 * Any other value reports the revenue list label and is used by revenueListPlaceholder. Both
 * branches return Unit and add nothing to the composition.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposableLambda implements Function2 {
    public static final EmptyComposableLambda batteryPlaceholder = new EmptyComposableLambda(0);
    public static final EmptyComposableLambda revenueListPlaceholder = new EmptyComposableLambda(1);
    /**
     * Chosen at construction and never changed. 0 takes the first branch, and every other value,
     * negative ones included, takes default.
     */
    public final int kind;

    public EmptyComposableLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int $changed = ((Number) changedObj).intValue();
                // Keeps the same skip rule as the drawing lambdas even though there is nothing to
                // draw. When skipping, skipToGroupEnd still has to be called so the composer's
                // group stays balanced.
                if (($changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1761217030, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyBatteryDetailsScreenKt.lambda-4.<anonymous> (MyBatteryDetailsScreen.kt:157)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for kind 1 and for any other value except 0, all of which report the revenue
            // list trace key -1175385076.
            default:
                Composer composer2 = (Composer) composerObj;
                int $changed2 = ((Number) changedObj).intValue();
                if (($changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1175385076, $changed2, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueListScreenKt.lambda-11.<anonymous> (MyRevenueListScreen.kt:399)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
