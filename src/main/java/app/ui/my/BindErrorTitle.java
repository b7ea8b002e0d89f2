/*
 * Renders the fixed title "绑定异常" in white at 18 sp, weight 900, using the font from AppFonts. It
 * is a stateless composable body with no captured values.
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

public final class BindErrorTitle implements Function2<Composer, Integer, Unit> {
    /**
     * Stateless, so one instance is shared by all callers.
     */
    public static final BindErrorTitle INSTANCE = new BindErrorTitle();

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        Composer $composer = composer;
        int $changed = integer;
        // A mask whose low two bits are 2, together with a composer that may skip, leaves the
        // previous text in place. Any other mask, for example 0, renders it again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The start and end of the trace are guarded by the same test so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        257124971,
                        $changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.ComposableSingletons$BindErrorScreenKt.lambda-1.<anonymous> (BindErrorScreen.kt:75)");
            }

            // Weight 900 is the heaviest standard font weight. The font lookup runs through the
            // composer on every non-skipped pass, and composer and $composer refer to the same
            // object.
            ComposeJavaWrappers.text(
                    "绑定异常",
                    null,
                    ComposeJavaWrappers.white(),
                    TextUnitKt.getSp(18),
                    null,
                    new FontWeight(900),
                    AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0),
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
