/*
 * Draws the DrawableResources.backIcon painter as an Image with a fixed content description and a
 * 22f size through ComposeJavaWrappers. The single INSTANCE is wrapped by
 * CommentScreenLambdas.backIcon. That field is created with 53841285, the key this body also
 * reports when tracing.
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

public final class CommentBackIconLambda implements Function2 {

    public static final CommentBackIconLambda INSTANCE = new CommentBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when flags & 3 equals 2 and the composer is skipping. For
        // example, flags 2 may skip, and flags 3 give 3 and always redraw the image.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(53841285, intValue, -1, "com.dalmeren.phantombox.screens.messages.subpage.ComposableSingletons$CommentScreenKt.lambda-2.<anonymous> (CommentScreen.kt:187)");
            }
            ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
