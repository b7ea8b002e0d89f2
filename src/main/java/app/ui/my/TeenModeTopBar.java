/*
 * Renders the teen-mode screen's centered top bar. It uses TopBarComposables.firstLambda as the
 * title and remembered NavBackIconContent over the held NavController as the navigation icon. The
 * actions slot is left empty, and the container color is transparent.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TeenModeTopBar implements Function2 {
    /**
     * Captured into NavBackIconContent each time the bar is drawn.
     */
    public final NavController navController;

    public TeenModeTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the caller reports no change, low two bits equal to 2, and skipping is allowed, the
        // bar is left as it was drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(128905752, intValue, -1, "com.dalmeren.phantombox.screens.my.TeenModeScreen.<anonymous>.<anonymous> (TeenModeScreen.kt:90)");
            }
            // Unlike the other top bars here, navigation uses NavBackIconContent rather than
            // BackButtonContent. It is remembered through the composer so it survives
            // recomposition.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) TopBarComposables.firstLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-396443055, true, new NavBackIconContent(this.navController, 4), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
