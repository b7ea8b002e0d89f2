/*
 * Draws the fixed "编辑资料" title as one shared Compose content lambda, using the font that AppFonts
 * supplies.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title of the edit-profile top bar (EditMineComposables2.editMineTitle names it): white 18sp at
 * weight 900, like the other titles here.
 */
public final class EditMineTitle implements Function2<Composer, Integer, Unit> {
    public static final EditMineTitle INSTANCE = new EditMineTitle();

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low change bits equal 2 and the composer may skip, the caller passed nothing
        // new, so the title group is skipped and the text drawn before stays on screen.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ComposeJavaWrappers.text("编辑资料", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, FontWeight.Companion.getW900(), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
        return Unit.INSTANCE;
    }
}
