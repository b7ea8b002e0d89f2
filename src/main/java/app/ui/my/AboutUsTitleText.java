/*
 * Renders a fixed title string as white 18 sp text with font weight 900 in the AppFonts font, as a
 * stateless singleton that AboutUsComposables.titleLambda wraps for the title slot of
 * AboutUsTopBarContent. Each run skips when the mask and composer allow, otherwise it emits one
 * text call bracketed by optional trace events.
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

public final class AboutUsTitleText implements Function2 {
    public static final AboutUsTitleText instance = new AboutUsTitleText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low two mask bits equal to 2 plus a skipping composer means nothing to redraw, so
        // skipToGroupEnd reuses the earlier output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2126993813, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$AboutUsScreenKt.lambda-1.<anonymous> (AboutUsScreen.kt:71)");
            }
            ComposeJavaWrappers.text("关于崽在", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0, null, null, 0, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
