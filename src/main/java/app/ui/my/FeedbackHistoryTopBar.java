/*
 * Renders the feedback-history screen's centered top bar. It uses the shared feedbackHistoryTitle
 * from FeedbackComposables as the title and remembered BackButtonContent over the held
 * NavController as the navigation icon. It leaves the actions slot empty and sets a transparent
 * container color.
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

import app.homedetail.BackButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackHistoryTopBar implements Function2 {
    /**
     * Passed into BackButtonContent each time the bar is drawn.
     */
    public final NavController navController;

    public FeedbackHistoryTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The skip path runs only when the low two mask bits equal 2 and the composer permits
        // skipping; otherwise the whole bar is emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-315746136, intValue, -1, "com.dalmeren.phantombox.screens.my.FeedbackHistoryScreen.<anonymous>.<anonymous> (FeedbackHistoryScreen.kt:89)");
            }
            // The remembered navigation lambda is reused across recompositions, and the title is a
            // singleton, so a redraw rebuilds neither of them.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) FeedbackComposables.feedbackHistoryTitle, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1211330271, true, new BackButtonContent(this.navController, 22), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
