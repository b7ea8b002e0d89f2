/*
 * Renders the account settings title as a stateless Compose lambda: 18 sp white text with weight
 * 900, in the font from AppFonts. Its INSTANCE is wrapped by AccountSettingsLambdas.titleText
 * under key -1116515103. The trace call here uses the same number, so changing one without the
 * other breaks the pairing.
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

public final class AccountSettingsTitleText implements Function2 {
    public static final AccountSettingsTitleText INSTANCE = new AccountSettingsTitleText();

    public AccountSettingsTitleText() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = ((Number) changedObj).intValue();
        // Draws on first composition or whenever the caller reports a change. Otherwise, if
        // skipping is allowed, the previous text is kept through skipToGroupEnd.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1116515103, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$AccountSettingsScreenKt.lambda-1.<anonymous> (AccountSettingsScreen.kt:108)");
            }
            // The font lookup takes the composer, so it has to run inside this composable call
            // rather than be cached in a static.
            ComposeJavaWrappers.text("账号设置", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
