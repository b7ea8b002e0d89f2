/*
 * Draws one fixed text label in white at 18 sp and weight 900, using the font returned by AppFonts
 * for the current composer. The lambda captures nothing, so one shared INSTANCE serves every
 * caller.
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

public final class ButtonLabelContent implements Function2 {
    /**
     * The instance is stateless, so sharing it across compositions is harmless.
     */
    public static final ButtonLabelContent INSTANCE = new ButtonLabelContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the inputs are unchanged and the composer is skipping, the label is not re-emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590006675, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$EditMineScreenKt.lambda-1.<anonymous> (EditMineScreen.kt:148)");
            }
            // The label text is a literal, so changing the wording means editing this string;
            // weight 900 is the heaviest standard font weight.
            ComposeJavaWrappers.text("编辑个人资料", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
