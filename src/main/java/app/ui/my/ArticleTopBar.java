/*
 * Composable block that lays out a center-aligned top app bar with a transparent container. The
 * title slot shows an ArticleTitleContent for the captured destination, and the navigation slot
 * shows a BackButtonContent bound to the captured NavController. Both slots go through
 * rememberComposableLambda, which keeps one lambda object per key across recompositions and swaps
 * in the fresh block, so later captures still reach the bar.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.navigation.ArticleDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.homedetail.BackButtonContent;

public final class ArticleTopBar implements Function2 {
    public final ArticleDestination $article;
    public final NavController $navController;

    public ArticleTopBar(ArticleDestination $article, NavController $navController) {
        this.$article = $article;
        this.$navController = $navController;
    }

    @Override
    public final Object invoke(Object obj, Object $dirty) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) $dirty).intValue();
        // When the caller reports no change and the composer is skipping, the whole bar, including
        // both slot lambdas, keeps its earlier output.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(279694432, $changed, -1, "com.dalmeren.phantombox.screens.my.ArticleScreen.<anonymous>.<anonymous> (ArticleScreen.kt:84)");
            }
            // Key 1458363973 is the same key ArticleTitleContent traces under. The 12 given to
            // BackButtonContent is passed on as is, and its meaning lies in that class. The colors
            // are resolved during composition, before the bar call.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(1458363973, true, new ArticleTitleContent(this.$article), $composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(269571399, true, new BackButtonContent(this.$navController, 12), $composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
