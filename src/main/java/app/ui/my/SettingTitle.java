/*
 * Renders the fixed heading 设置 in white, 18sp, weight 900, in the AppFonts font. It is a stateless
 * Compose content lambda that skips when unchanged and returns Unit.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingTitle implements Function2 {
    /**
     * The instance SettingComposables.settingTitle wraps.
     */
    public static final SettingTitle instance = new SettingTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only if no input changed, recomposition is not forced and the composer is
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Key -1400890146 is the one SettingComposables gives settingTitle.
                ComposerKt.traceEventStart(-1400890146, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$SettingScreenKt.lambda-1.<anonymous> (SettingScreen.kt:135)");
            }
            // Size 18 and weight 900 are shared with the other screen titles. The changed mask
            // 200070 marks the literal 设置 as static, so the Text call need not compare that
            // argument.
            app.ui.components.ComposeJavaWrappers.text(
                    "设置",
                    null,
                    ComposeJavaWrappers.white(),
                    TextUnitKt.getSp(18),
                    null,
                    new FontWeight(900),
                    app.tracking.AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0),
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0, 0,
                    null,
                    null,
                    composer,
                    200070, 0, 130962
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
