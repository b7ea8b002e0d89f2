package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tracking.AppFonts;

/**
 * Blacklist screen title (held by ArticleComposables.articleTopBarLambda, which BlackListTopBar
 * shows): "黑名单", the label of the settings row that opens the page, in the other titles' style.
 */
public final class BlackListTitle implements Function2 {
    public static final BlackListTitle INSTANCE = new BlackListTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeJavaWrappers.text("黑名单", null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130962);
        }
        return Unit.INSTANCE;
    }
}
