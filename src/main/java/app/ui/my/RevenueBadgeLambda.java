/*
 * Draws a badged box for a revenue tab as composable content. The badge slot shows TopBadgeDot
 * with the held unread count, and the content slot runs BadgeTextLambda for the held tab. Both
 * slots are remembered lambdas that capture this instance's fields.
 */
package app.ui.my;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxScope;

public final class RevenueBadgeLambda implements Function2 {
    /**
     * Passed straight to TopBadgeDot; nothing here checks or clamps the count.
     */
    public final int unRead;
    /**
     * The tab whose text the content slot draws through BadgeTextLambda.
     */
    public final TabDestination tab;

    public RevenueBadgeLambda(int i, TabDestination privateFeed) {
        this.unRead = i;
        this.tab = privateFeed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole badge when the low two mask bits are 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1856914063, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueListScreenKt.lambda-12.<anonymous>.<anonymous>.<anonymous> (MyRevenueListScreen.kt:412)");
            }
            // Each slot lambda ignores its own changed value and passes 0. A new BadgeTextLambda
            // is created on every content call. The modifier argument is null.
            BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-1504772119, true, (Function3<BoxScope, Composer, Integer, Unit>) (scope, badgeComposer, changed) -> { TopBadgeDotKt.TopBadgeDot(scope, this.unRead, badgeComposer, 0); return Unit.INSTANCE; }, composer, 54), null, (Function3) ComposableLambdaKt.rememberComposableLambda(1878530027, true, (Function3<BoxScope, Composer, Integer, Unit>) (scope, textComposer, changed) -> { new BadgeTextLambda(this.tab).invoke(scope, textComposer, 0); return Unit.INSTANCE; }, composer, 54), composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
