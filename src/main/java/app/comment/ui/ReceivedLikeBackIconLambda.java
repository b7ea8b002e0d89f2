/*
 * Draws the DrawableResources.backIcon painter as an Image with a fixed content description and a
 * 22f size through ComposeJavaWrappers. The single INSTANCE is wrapped by
 * ReceivedLikeScreenLambdas.backIcon. That field is constructed with 762656659, the same key this
 * body reports when tracing starts.
 */
package app.comment.ui;

import androidx.compose.foundation.ImageKt;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

import app.resources.DrawableResources;

public final class ReceivedLikeBackIconLambda implements Function2 {

    public static final ReceivedLikeBackIconLambda INSTANCE = new ReceivedLikeBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the flags are 2 and the composer
        // permits skipping. Flags 10 give 10 & 3 = 2 and may skip, while flags 0 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(762656659, intValue, -1, "com.dalmeren.phantombox.screens.messages.subpage.ComposableSingletons$ReceivedLikeScreenKt.lambda-2.<anonymous> (ReceivedLikeScreen.kt:160)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
