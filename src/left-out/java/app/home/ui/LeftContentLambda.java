/*
 * Composable body that shows LeftContentItem for the stored string and HomeViewModel. It skips its
 * group when allowed and wraps the work in trace events when tracing is on.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeftContentLambda implements Function2 {
    public final HomeViewModel homeViewModel;
    public final String stringPayload;

    public LeftContentLambda(String text, HomeViewModel homeViewModel) {
        this.stringPayload = text;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Draws unless the low two bits of changed equal 2 and the composer can skip. For example,
        // changed 2 with skipping on jumps to skipToGroupEnd, while changed 3 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1242985239, changed, -1, "com.dalmeren.phantombox.screens.home.components.LeftContent.<anonymous>.<anonymous> (Page.kt:1356)");
            }
            PageComponentsKt.LeftContentItem(this.stringPayload, this.homeViewModel, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
