/*
 * Draws a fixed title in white at 18 sp with W900 weight, using a font from AppFonts, as
 * composable content that takes no inputs.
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

public final class BindAlipayTitleLambda implements Function2 {
    /**
     * A shared instance with no fields, used wherever this title is needed.
     */
    public static final BindAlipayTitleLambda INSTANCE = new BindAlipayTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two mask bits are 2 and the composer allows skipping, the text is not laid
        // out again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-407161133, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$BindAlipayScreenKt.lambda-1.<anonymous> (BindAlipayScreen.kt:78)");
            }
            // The font is looked up through the composer on each redraw. Every other text argument
            // is passed as null, 0, 0L or false.
            ComposeJavaWrappers.text("绑定支付宝", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, FontWeight.Companion.getW900(), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
