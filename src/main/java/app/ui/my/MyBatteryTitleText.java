/*
 * Renders the title for the user's battery screen as a stateless Compose lambda: 18 sp white text
 * at weight 900 in the AppFonts font. The single shared INSTANCE traces under key -1708783233.
 * Apart from the string and that key, it is built the same way as AccountSettingsTitleText.
 */
package app.ui.my;

import app.tracking.AppFonts;
import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MyBatteryTitleText implements Function2 {
    public static final MyBatteryTitleText INSTANCE = new MyBatteryTitleText();

    public MyBatteryTitleText() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = ((Number) changedObj).intValue();
        // Draws whenever the caller reports a change or the composer cannot skip. Otherwise
        // skipToGroupEnd keeps the previous text in place.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1708783233, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyBatteryScreenKt.lambda-1.<anonymous> (MyBatteryScreen.kt:99)");
            }
            // The font is looked up through the composer, so this lookup only works inside a
            // composition.
            ComposeJavaWrappers.text("我的电池", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
