/*
 * Emits the revenue detail title as white 18 sp text in the AppFonts family at weight 700, lighter
 * than the 900 of the membership and activity center titles.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MyRevenueDetailTitle implements Function2 {

    public static final MyRevenueDetailTitle INSTANCE = new MyRevenueDetailTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Rendering is skipped only when changed & 3 is 2 and the composer is skipping. Example:
        // changed 10 gives 2 and can skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(31372671, changed, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueDetailScreenKt.lambda-1.<anonymous> (MyRevenueDetailScreen.kt:72)");
            }
            long white_0d7_kjU = ComposeJavaWrappers.white();
            long sp = TextUnitKt.getSp(18);
            // The font comes from a composer-bound lookup, so it cannot be moved out of
            // composition.
            FontFamily alibabaPuHuiTi = AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0);
            // The 200070 changed mask and the 130962 defaults mask match the other titles; only
            // the string and the weight differ.
            ComposeJavaWrappers.text("\u8be6\u60c5", null, white_0d7_kjU, sp, null, new FontWeight(700), alibabaPuHuiTi, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
