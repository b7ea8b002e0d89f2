/*
 * Stateless composable block that draws the fixed title "注销账号" as white, 18 sp, weight 900 text in
 * the AppFonts face. It captures nothing, so DeleteAccountComposables can reuse one instance.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tracking.AppFonts;

public final class DeleteAccountTitle implements Function2 {
    /**
     * Shared single instance, wrapped by DeleteAccountComposables under key -1498082917, the same
     * key used for tracing below.
     */
    public static final DeleteAccountTitle instance = new DeleteAccountTitle();

    public DeleteAccountTitle() {
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // The text is a literal, so skipping on a no-change call with the composer skipping never
        // hides a new value.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1498082917, $changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$DeleteAccountPassScreenKt.lambda-1.<anonymous> (DeleteAccountPassScreen.kt:108)");
            }
            // The font comes from AppFonts through the composer, so this call must run inside
            // composition.
            ComposeJavaWrappers.text("注销账号", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
