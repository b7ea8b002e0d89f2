/*
 * Renders a fixed title string as white 18 sp text at font weight 900 in the AppFonts font, as a
 * stateless singleton composable whose trace events carry key 751101683. Each run skips when the
 * mask and composer allow; otherwise it emits a single text call.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WithdrawTitleText implements Function2 {
    public static final WithdrawTitleText instance = new WithdrawTitleText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Only a mask whose low two bits are 2, combined with a skipping composer, reuses the
        // earlier output; mask 3 forces the text to be drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(751101683, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$WithdrawScreenKt.lambda-1.<anonymous> (WithdrawScreen.kt:97)");
            }
            ComposeJavaWrappers.text("提现", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0, null, null, 0, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
