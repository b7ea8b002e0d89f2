/*
 * Composable content that draws the back icon image at size 22, exposed as one shared stateless
 * instance.
 */
package ui.backgroundmusic;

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

public final class BackIconComposable implements Function2 {

    /**
     * Stateless, so one instance serves every use; BackgroundMusicComposables wraps it under the
     * same key 661621787 that its trace event reports.
     */
    public static final BackIconComposable instance = new BackIconComposable();

    public BackIconComposable () {}

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no forced recomposition and unchanged inputs, so when the
        // composer is skipping, the previous output is kept.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(661621787, changed, -1, "com.dalmeren.phantombox.screens.backgroundMusic.ComposableSingletons$BackgroundMusicScreenKt.lambda-2.<anonymous> (BackgroundMusicScreen.kt:99)");
        }
        // The string passed is the image's content description for accessibility; the modifier
        // sizes the image to 22.
        ImageKt.Image(ImageResourcesKt.painterResource(DrawableResources.backIcon(), composer, 0), "返回", app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
