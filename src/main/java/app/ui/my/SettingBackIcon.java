/*
 * Draws the back icon from AppDrawables.IconResources.backIcon, size 22 with description 返回, as
 * the content behind SettingComposables.settingBackIcon; invoke skips when unchanged and returns
 * Unit.
 */
package app.ui.my;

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

public final class SettingBackIcon implements Function2 {
    /**
     * Stateless, so this one instance is shared by every use.
     */
    public static final SettingBackIcon instance = new SettingBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits 2 mean unchanged and not forced; combined with a skipping composer, the earlier
        // output stands.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Key -904490977 matches SettingComposables.settingBackIcon.
                ComposerKt.traceEventStart(-904490977, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$SettingScreenKt.lambda-2.<anonymous> (SettingScreen.kt:146)");
            }
            ImageKt.Image(
                    ImageResourcesKt.painterResource(AppDrawables.IconResources.backIcon(), composer, 0),
                    "返回",
                    app.ui.components.ComposeJavaWrappers.size(Modifier.Companion, 22f),
                    null, null, 0.0f, null, composer, 48 | 384, 120
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
