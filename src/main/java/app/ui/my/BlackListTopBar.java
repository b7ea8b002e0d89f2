/*
 * Emits a center-aligned top app bar with ArticleComposables.articleTopBarLambda as its title and
 * a BackButtonContent as the navigation icon, built on the stored NavController with 16 as its
 * second argument. invoke takes the Composer and the changed flags, skips or composes, and returns
 * Unit.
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

public final class BlackListTopBar implements Function2 {
    public final NavController navController;

    public BlackListTopBar(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Both conditions must hold to skip; a forced recomposition, flag bit 0, always redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1549520332, intValue, -1, "com.dalmeren.phantombox.screens.my.BlackListScreen.<anonymous>.<anonymous> (BlackListScreen.kt:109)");
            }
            // rememberComposableLambda stores the back-button lambda in the composition under key
            // -799509563, so recompositions reuse one instance instead of allocating a new one. In
            // the colors call, 30 is binary 11110, which marks its four 0L arguments as unset;
            // only the transparent container color is chosen here.
            ComposeJavaWrappers.centerAlignedTopAppBar(
                    (Function2) ArticleComposables.articleTopBarLambda,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-799509563, true, new BackButtonContent(this.navController, 16), composer, 54),
                    null,
                    0.0f,
                    null,
                    ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30),
                    null, composer, 390, 186
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
