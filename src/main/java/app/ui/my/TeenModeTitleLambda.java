/*
 * Renders the teen-mode screen's title "青少年模式" in white at 18 sp with weight 900, in the AppFonts
 * font family. Compose invokes the single shared INSTANCE with a composer and changed bits.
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

public final class TeenModeTitleLambda implements Function2 {
    public static final TeenModeTitleLambda INSTANCE = new TeenModeTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the two low bits are 2 and the composer is skipping, the group is skipped and
        // nothing is emitted. For example, changed 6 gives 6 & 3 = 2, so it can skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace label and key feed only tracing, which runs only while a trace is in
            // progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-127277677, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$TeenModeScreenKt.lambda-1.<anonymous> (TeenModeScreen.kt:92)");
            }
            long white0d7KjU = ComposeJavaWrappers.white();
            FontFamily alibabaPuHuiTi = app.tracking.AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0);
            app.ui.components.ComposeJavaWrappers.text("青少年模式", null, white0d7KjU, TextUnitKt.getSp(18), null, new FontWeight(900), alibabaPuHuiTi, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
