/*
 * Renders a caller-supplied string in white, at 16sp and weight 400, in the AppFonts font, as
 * Compose content built per string. invoke skips when unchanged, otherwise emits the text, and
 * returns Unit.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLine implements Function2 {
    /**
     * Fixed at construction; the composition sees a new value only when a new TextLine is made.
     */
    public final String text;

    public TextLine(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68384711, intValue, -1, "com.dalmeren.phantombox.screens.my.MyBatteryDetailsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyBatteryDetailsScreen.kt:170)");
            }
            String str = this.text;
            // Unlike in the titles, the two 2 arguments are really passed: 130962 − 120722 = 10240
            // = 2^13 + 2^11, which clears the default bits for slots 11 and 13. The changed mask
            // 200064 lacks the titles' low 6 because a field value is not marked static.
            ComposeJavaWrappers.text(
                    str,
                    null,
                    ComposeJavaWrappers.white(),
                    TextUnitKt.getSp(16),
                    null,
                    new FontWeight(400),
                    AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0),
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    3120,
                    120722
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
