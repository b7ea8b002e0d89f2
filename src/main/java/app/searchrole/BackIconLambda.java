/*
 * Composable body that draws the back icon, sized through ComposeJavaWrappers.size with 22f, and
 * skips the draw when Compose reports that nothing changed.
 */
package app.searchrole;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the whole group
        // is skipped instead of redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start here and the trace end below are each guarded by isTraceInProgress,
            // so the two events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1427440034, changed, -1,
                        "com.dalmeren.phantombox.screens.searchRole.ComposableSingletons$SearchRoleScreenKt.lambda-2.<anonymous> (SearchRoleScreen.kt:155)");
            }
            // painterResource loads the drawable returned by DrawableResources.getBackIcon(), and
            // the string argument is the image's content description.
            ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.getBackIcon(), composer, 0), "\u8fd4\u56de",
                    app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0F, null,
                    composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
