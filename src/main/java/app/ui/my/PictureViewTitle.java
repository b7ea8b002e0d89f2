/*
 * Draws the picture view screen title as white text at 18 sp and weight 900, with the font from
 * AppFonts. One stateless INSTANCE exists, and PictureViewLambdas wraps it.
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

public final class PictureViewTitle implements Function2 {
    /**
     * No state is captured, so one instance serves all compositions.
     */
    public static final PictureViewTitle INSTANCE = new PictureViewTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A low-bit value of 2 means nothing changed, and skipping happens only if the composer
        // also allows it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1486442789, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$PictureViewScreenKt.lambda-1.<anonymous> (PictureViewScreen.kt:77)");
            }
            // The literal is the on-screen title; the wrapper and font holder are called by fully
            // qualified names, with the same argument layout as the other title lambdas.
            app.ui.components.ComposeJavaWrappers.text("查看图片", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), app.tracking.AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
