/*
 * Title slot of the my-voices top bar, written as a plain Function2. Compose calls invoke with the
 * Composer and the changed-flags int, and it emits the title in white, 18 sp, weight 900 and the
 * AlibabaPuHuiTi font, then returns Unit.
 */
package app.mysound.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.tracking.AppFonts;
import app.ui.components.ComposeJavaWrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title of the my-voices top bar (MySoundComposables.titleLambda): the page's name, as MySoundTopBar shows it.
 */
public final class MySoundTitleLambda implements Function2 {
    public static final MySoundTitleLambda INSTANCE = new MySoundTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags are 2 and the composer may skip, the group keeps its
        // previous output instead of emitting the text again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeJavaWrappers.text("我的音色", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
        }
        return Unit.INSTANCE;
    }
}
