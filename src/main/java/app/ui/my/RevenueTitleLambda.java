/*
 * Draws a fixed title in white at 18 sp with weight 900 and the AppFonts family, as composable
 * content that takes no inputs.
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

public final class RevenueTitleLambda implements Function2 {
    /**
     * A shared instance with no fields, so every use draws the same title.
     */
    public static final RevenueTitleLambda INSTANCE = new RevenueTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // An unchanged mask, low two bits equal to 2, with a skipping composer leaves the earlier
        // text untouched.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(193409509, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyRevenueListScreenKt.lambda-1.<anonymous> (MyRevenueListScreen.kt:110)");
            }
            // The weight is built directly as FontWeight(900), which is the same value as W900.
            // The font is resolved through the composer on each redraw.
            ComposeJavaWrappers.text("我的收益", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
