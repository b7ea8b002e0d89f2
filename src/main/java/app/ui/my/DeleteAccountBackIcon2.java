/*
 * Draws the back icon image for the delete account screen at a fixed 22 size, loading the painter
 * from the shared back icon resource. The lambda holds no state and is exposed as a single
 * INSTANCE, which DeleteAccountLambdas wraps.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class DeleteAccountBackIcon2 implements Function2 {
    /**
     * Shared stateless instance; DeleteAccountLambdas wraps it under the same key it uses for
     * tracing.
     */
    public static final DeleteAccountBackIcon2 INSTANCE = new DeleteAccountBackIcon2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip only when the change bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1209379646, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$DeleteAccountScreenKt.lambda-2.<anonymous> (DeleteAccountScreen.kt:115)");
            }
            // The fixed string is the image's content description; size is applied to a fresh
            // Modifier.Companion, so no caller modifier is chained in.
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
