/*
 * Composes a centered top app bar. Its title is SysInformScreenLambdas.title, and its navigation
 * slot is a remembered lambda wrapping a BackButtonContent made from the stored NavController with
 * 6 as its second argument. Colors come from centerAlignedTopAppBarColors, with a transparent
 * first color and 0L for the remaining four.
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

public final class SysInformTopBar implements Function2 {

    /**
     * Captured once in the constructor and handed to every BackButtonContent created on a pass
     * that is not skipped.
     */
    public final NavController navController;

    public SysInformTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags 2 with a skipping composer leave the bar untouched. Flags 0 give 0 & 3 = 0, so the
        // bar is always recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(536088475, intValue, -1, "com.dalmeren.phantombox.screens.messages.subpage.SysInformScreen.<anonymous>.<anonymous>.<anonymous> (SysInformScreen.kt:127)");
            }
            // The remembered lambda stays the same object across recompositions here. A new
            // BackButtonContent is still allocated on each pass and supplied to it.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) SysInformScreenLambdas.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1046963348, true, new BackButtonContent(this.navController, 6), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
