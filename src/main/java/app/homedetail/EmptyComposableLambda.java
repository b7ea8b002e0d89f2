/*
 * Composable content, shared through INSTANCE, that emits nothing. It only applies the usual skip
 * check and wraps an empty body in trace events, which gives a slot that renders as empty.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposableLambda implements Function2 {
    public static final EmptyComposableLambda INSTANCE = new EmptyComposableLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The skip check is kept so this group behaves like any other composable when its inputs
        // are unchanged.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run back to back, since there is no body between them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1451654456, intValue, -1, "com.dalmeren.phantombox.screens.homeDetail.ComposableSingletons$HomeDetailScreenKt.lambda-1.<anonymous> (HomeDetailScreen.kt:380)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
