/*
 * Draws the back-arrow image for the account settings top bar as a Compose lambda that takes a
 * Composer and change flags. The single shared INSTANCE is wrapped by
 * AccountSettingsLambdas.backIcon. That wrapper uses key -1791365470, the same key this class
 * passes to traceEventStart, so the two must change together.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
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

public final class AccountSettingsBackIcon implements Function2 {
    public static final AccountSettingsBackIcon INSTANCE = new AccountSettingsBackIcon();

    public AccountSettingsBackIcon() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = ((Number) changedObj).intValue();
        // Skips only when the low two bits of $changed equal 2 (the caller reports no change) and
        // the composer allows skipping. In that case skipToGroupEnd keeps the earlier image.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1791365470, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$AccountSettingsScreenKt.lambda-2.<anonymous> (AccountSettingsScreen.kt:119)");
            }
            // The painter is resolved through the composer on each call that is not skipped. The
            // image is 22 units square and has a fixed Chinese content description.
            ImageKt.Image(ImageResourcesKt.painterResource(AppResources.DrawableResources.backIcon(), $composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
