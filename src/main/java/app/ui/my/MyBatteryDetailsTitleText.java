/*
 * Renders a fixed title string as white 18 sp text at font weight 900 in the AppFonts font, as a
 * stateless singleton composable whose trace events use key -36399853. A run skips when the mask
 * and composer allow; otherwise it emits one text call, bracketed by trace start and end while
 * tracing is on.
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

public final class MyBatteryDetailsTitleText implements Function2 {
    public static final MyBatteryDetailsTitleText instance = new MyBatteryDetailsTitleText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Only a mask with low two bits equal to 2 plus a skipping composer reuses the old output;
        // mask 2 with skipping off still redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-36399853, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$MyBatteryDetailsScreenKt.lambda-1.<anonymous> (MyBatteryDetailsScreen.kt:120)");
            }
            ComposeJavaWrappers.text("电池明细", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0, null, null, 0, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
