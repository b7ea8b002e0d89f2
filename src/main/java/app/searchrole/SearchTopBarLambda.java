/*
 * Composable body for the search screen's top bar. It renders a centre-aligned app bar that uses
 * the shared topBarLambda, a back icon built from NavBackIconContent with the held NavController,
 * and colors based on a transparent value.
 */
package app.searchrole;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import app.ui.my.NavBackIconContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchTopBarLambda implements Function2 {
    /**
     * Passed into NavBackIconContent each time the body runs, so the back icon is bound to this
     * controller.
     */
    public final NavController navController;

    public SearchTopBarLambda(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i2 = ((Number) changedArg).intValue();
        // The body runs unless the low two change bits equal 2 and the composer is skipping; in
        // that case the else branch jumps to the group end.
        if ((i2 & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-353186906, i2, -1, "com.dalmeren.phantombox.screens.searchRole.SearchRoleScreen.<anonymous>.<anonymous>.<anonymous> (SearchRoleScreen.kt:141)");
            }
            // rememberComposableLambda with key 1791067423 keeps one lambda instance across
            // recompositions of this group, and the colors come from centerAlignedTopAppBarColors
            // with transparent() as the first color.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) RoleSearchLambdas.topBarLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1791067423, true, new NavBackIconContent(this.navController, 9), composer, 54), null, 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
