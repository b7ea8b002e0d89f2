/*
 * Renders the delete-account screen's centered top bar. The title is a shared lambda from
 * DeleteAccountComposables, and the navigation slot holds remembered BackButtonContent built from
 * the held NavController. The container is transparent. No actions content is passed.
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

public final class DeleteAccountTopBar implements Function2 {
    /**
     * The controller is captured into the back-button content on each redraw.
     */
    public final NavController navController;

    public DeleteAccountTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A mask whose low two bits are 2 plus a skipping composer means nothing changed, so the
        // bar is reused as it is.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1299772226, intValue, -1, "com.dalmeren.phantombox.screens.my.DeleteAccountScreen.<anonymous>.<anonymous> (DeleteAccountScreen.kt:104)");
            }
            // Only the navigation lambda is remembered, keyed through this composer. The actions
            // argument is null, so that slot stays empty.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) DeleteAccountComposables.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1469091899, true, new BackButtonContent(this.navController, 18), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
