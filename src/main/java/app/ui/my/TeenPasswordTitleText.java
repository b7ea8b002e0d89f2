/*
 * Renders a fixed title string as white 18 sp text at font weight 900 in the AppFonts font, as a
 * stateless singleton that TeenPasswordComposables.firstLambda wraps under key -2105003614. A run
 * either skips or emits one text call, with trace start and end around it while tracing is on.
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

public final class TeenPasswordTitleText implements Function2 {
    public static final TeenPasswordTitleText instance = new TeenPasswordTitleText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skipping requires both the mask's low two bits to equal 2 and a skipping composer; mask
        // 2 with skipping true reuses the last output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2105003614, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$TeenPasswordScreenKt.lambda-1.<anonymous> (TeenPasswordScreen.kt:116)");
            }
            app.ui.components.ComposeJavaWrappers.text("青少年模式", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), app.tracking.AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0, null, null, 0, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
