/*
 * Body of a composable lambda that draws the back icon for the MySound screen. It is registered
 * once as MySoundComposables.backIconLambda, whose key matches the trace key used here.
 */
package app.mysound.ui;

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

public final class MySoundBackIconLambda implements Function2 {
    /**
     * Shared stateless instance; MySoundComposables wraps it in its ComposableLambda.
     */
    public static final MySoundBackIconLambda INSTANCE = new MySoundBackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) num).intValue();
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // reports skipping; in that case skipToGroupEnd is called instead. For example, $changed 6
        // has low bits 2, while $changed 0 runs the body.
        if ((($changed & 3) == 2 && $composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(558863527, $changed, -1, "com.dalmeren.phantombox.screens.mySound.ComposableSingletons$MySoundScreenKt.lambda-2.<anonymous> (MySoundScreen.kt:174)");
            }
            // Loads the back icon through painterResource and shows it with
            // ComposeJavaWrappers.size at 22 and the given content description string.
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
