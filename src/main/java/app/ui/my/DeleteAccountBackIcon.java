/*
 * Stateless composable block that draws the back icon image at size 22 with the content
 * description "返回". A single shared instance is used.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

import app.resources.AppDrawables;

public final class DeleteAccountBackIcon implements Function2 {
    /**
     * Shared single instance. DeleteAccountComposables wraps it under key -1574509860, the same
     * key this block traces under.
     */
    public static final DeleteAccountBackIcon instance = new DeleteAccountBackIcon();

    public DeleteAccountBackIcon() {
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // The block has no captured state, so when the caller reports no change and the composer
        // is skipping, nothing needs redrawing.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1574509860, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$DeleteAccountPassScreenKt.lambda-2.<anonymous> (DeleteAccountPassScreen.kt:119)");
            }
            Modifier modifier = ComposeJavaWrappers.size(Modifier.Companion, 22f);
            // painterResource resolves the drawable from AppDrawables.getBackIcon() through the
            // composer, so this line only runs inside composition. The string is the image's
            // accessibility description.
            ImageKt.Image(ImageResourcesKt.painterResource(AppDrawables.getBackIcon(), $composer, 0), "返回", modifier, null, null, 0.0f, null, $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
