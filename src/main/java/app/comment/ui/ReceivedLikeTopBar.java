/*
 * Composes a centered top app bar. Its title is ReceivedLikeScreenLambdas.title, and its
 * navigation slot is a remembered lambda around a BackButtonContent built from the stored
 * NavController with 5 as its second argument. Colors come from centerAlignedTopAppBarColors, with
 * a transparent first color and 0L for the other four.
 */
package app.comment.ui;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.homedetail.BackButtonContent;

public final class ReceivedLikeTopBar implements Function2 {

    /**
     * Kept from construction and passed into each BackButtonContent made on a pass that is not
     * skipped.
     */
    public final NavController navController;

    public ReceivedLikeTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With flags 2 and a skipping composer the bar is left as it was. With flags 1, since 1 &
        // 3 = 1, it is always recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1682879337, intValue, -1, "com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeScreen.<anonymous>.<anonymous>.<anonymous> (ReceivedLikeScreen.kt:141)");
            }
            // The remembered lambda keeps its identity across recompositions for this call site. A
            // new BackButtonContent is still created on each pass and given to it.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) ReceivedLikeScreenLambdas.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-683326768, true, new BackButtonContent(this.navController, 5), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
