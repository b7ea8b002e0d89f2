/*
 * Body of a composable lambda that draws the back icon for the report screen.
 * ReportComposables.backIconLambda registers it once, and its key -163566324 matches the trace key
 * used here.
 */
package app.ui.callbacks;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class ReportBackIconLambda implements Function2 {
    /**
     * Shared stateless instance that ReportComposables wraps.
     */
    public static final ReportBackIconLambda INSTANCE = new ReportBackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) num).intValue();
        // When the low two bits of $changed equal 2 and the composer reports skipping, the body is
        // skipped and skipToGroupEnd is called; for example, $changed 2 skips while $changed 1
        // draws.
        if ((($changed & 3) == 2 && $composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-163566324, $changed, -1, "com.dalmeren.phantombox.screens.report.ComposableSingletons$ReportScreenKt.lambda-1.<anonymous> (ReportScreen.kt:178)");
            }
            // Paints the back icon from AppResources at size 22 through ComposeJavaWrappers.size,
            // with the given content description string.
            ImageKt.Image(ImageResourcesKt.painterResource(AppResources.getBackIcon(), $composer, 0), "\u8fd4\u56de", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
