/*
 * Composable top-bar titles for the messages sub-pages: the base class holds one title string and
 * its invoke draws it, while four singleton subclasses each fix their own title at class load, so
 * one lambda object serves every use of that title.
 */
package app.comment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.tracking.AppFonts;
import app.ui.components.ComposeJavaWrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title of a messages sub-page's top bar (the XScreenLambdas.title singletons): the page's name,
 * white 18sp medium, centred by the bar.
 */
public class SubpageTitleContent implements Function2 {
    private final String title;

    /**
     * The constructor is package-private, so only the subclasses below create titles.
     */
    SubpageTitleContent(String title) {
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The redraw is skipped when the low two bits of the change mask are 2 and the composer
        // allows it, since the title never changes for an instance.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The font family is looked up through the composer on each pass that is not skipped.
            ComposeJavaWrappers.text(title, null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(500), AppFonts.INSTANCE.appFontFamily(composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130962);
        }
        return Unit.INSTANCE;
    }
}

final class AttentionTitleContent extends SubpageTitleContent {
    static final AttentionTitleContent INSTANCE = new AttentionTitleContent();
    private AttentionTitleContent() { super("关注"); }
}

final class CommentTitleContent extends SubpageTitleContent {
    static final CommentTitleContent INSTANCE = new CommentTitleContent();
    private CommentTitleContent() { super("评论"); }
}

final class ReceivedLikeTitleContent extends SubpageTitleContent {
    static final ReceivedLikeTitleContent INSTANCE = new ReceivedLikeTitleContent();
    private ReceivedLikeTitleContent() { super("赞"); }
}

final class SysInformTitleContent extends SubpageTitleContent {
    static final SysInformTitleContent INSTANCE = new SysInformTitleContent();
    private SysInformTitleContent() { super("系统通知"); }
}
