/*
 * Composes the revenue list top bar: a centered, transparent bar whose title comes from
 * RevenueListComponents. Its navigation icon is a remembered BackButtonContent bound to the nav
 * controller. Its actions slot forwards to the shared revenue actions lambda. Like the other
 * slots, it skips when the changed flags and the composer allow.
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
import kotlin.jvm.functions.Function3;

public final class MyRevenueListTopBar implements Function2 {
    public final NavController $navController;

    public MyRevenueListTopBar(NavController navController) {
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1682039766, changed, -1, "com.dalmeren.phantombox.screens.my.MyRevenueListScreen.<anonymous>.<anonymous> (MyRevenueListScreen.kt:108)");
            }
            // Defaults mask 178 sets the bits for modifier, expanded height, insets and scroll
            // behavior, the four arguments passed as null or 0.0f; colors mask 30 defaults every
            // color except the transparent container. The actions slot ignores its changed flags
            // and passes 0.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) RevenueListComponents.getRevenueListTitle(), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1512720093, true, new BackButtonContent(this.$navController, 28), composer, 54), (Function3) ((Function3<Object, Composer, Integer, Unit>) (p1, slotComposer, slotChanged) -> { ScreenLambdas2.revenueTopBarActions.invoke(p1, slotComposer, 0); return Unit.INSTANCE; }), 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
