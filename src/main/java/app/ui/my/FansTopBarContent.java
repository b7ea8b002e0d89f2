/*
 * Builds the fans screen's center-aligned top app bar from two remembered composable lambdas: a
 * title from FansSelectionContent given the captured selection mode, and a navigation icon from
 * BackButtonContent given the NavController. The container color is transparent, and the whole
 * body is skipped when the mask and composer allow.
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

public final class FansTopBarContent implements Function2 {
    public final NavController $navController;
    /**
     * Final, so showing the other mode needs a new FansTopBarContent; the value goes straight into
     * FansSelectionContent.
     */
    public final boolean $selectionMode;

    public FansTopBarContent(boolean selectionMode, NavController navController) {
        this.$selectionMode = selectionMode;
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(924064459, intValue, -1, "com.dalmeren.phantombox.screens.my.FansScreen.<anonymous>.<anonymous>.<anonymous> (FansScreen.kt:104)");
            }
            // Keys 1353051824 and -1485596238 keep the title and icon lambdas apart in the
            // composition, so each slot gets its own stable function object across recompositions.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(1353051824, true, new FansSelectionContent(this.$selectionMode), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1485596238, true, new BackButtonContent(this.$navController, 21), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
