/*
 * Draws the back icon for the picture view screen at size 22 from the shared back icon resource.
 * The single stateless INSTANCE is wrapped by PictureViewLambdas under key -1918290980.
 */
package app.ui.my;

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

public final class PictureViewBackIcon implements Function2 {
    /**
     * Shared singleton; nothing is captured, so reuse is harmless.
     */
    public static final PictureViewBackIcon INSTANCE = new PictureViewBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the inputs are unchanged and the composer is skipping, the image is not redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1918290980, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$PictureViewScreenKt.lambda-2.<anonymous> (PictureViewScreen.kt:88)");
            }
            // The fixed string serves as the content description, and the size wrapper is called
            // by its full name here with a fresh modifier.
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
