/*
 * Renders the feedback screen's title "意见反馈" in white at 18 sp with font weight 900, in the font
 * family supplied by AppFonts. Compose calls the single shared INSTANCE with a composer and
 * changed bits.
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

public final class FeedbackTitleLambda implements Function2 {
    public static final FeedbackTitleLambda INSTANCE = new FeedbackTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer is skipping, the previous output is kept.
        // The body does not run, and that includes the font lookup.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-233578349, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$FeedbackScreenKt.lambda-1.<anonymous> (FeedbackScreen.kt:123)");
            }
            long white0d7KjU = ComposeJavaWrappers.white();
            // The font family is read through the composer on each run that is not skipped, before
            // the text is emitted.
            FontFamily alibabaPuHuiTi = AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0);
            ComposeJavaWrappers.text("意见反馈", null, white0d7KjU, TextUnitKt.getSp(18), null, new FontWeight(900), alibabaPuHuiTi, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
