/*
 * Composable block that draws the captured destination's title as white, 18 sp, weight 900 text in
 * the AppFonts face. The destination is fixed per instance and its title is read on every run, so
 * showing another destination needs another instance.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalmeren.phantombox.navigation.ArticleDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tracking.AppFonts;

public final class ArticleTitleContent implements Function2 {
    public final ArticleDestination $article;

    public ArticleTitleContent(ArticleDestination $article) {
        this.$article = $article;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // A low two-bit value of 2 means the caller reports no change. Only then, and only while
        // the composer is skipping, is the body skipped and the earlier output kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace events are sent only while a trace is active, so the normal path costs one
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1458363973, $changed, -1, "com.dalmeren.phantombox.screens.my.ArticleScreen.<anonymous>.<anonymous>.<anonymous> (ArticleScreen.kt:86)");
            }
            // getTitle is called on every run without a null check, so the captured destination
            // must not be null. The font is looked up through the composer, which means this call
            // only works inside composition.
            ComposeJavaWrappers.text(this.$article.getTitle(), null, ComposeJavaWrappers.white(), TextUnitKt.getSp(18), null, new FontWeight(900), AppFonts.INSTANCE.getAlibabaPuHuiTi($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200064, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
