/*
 * Composable top bar content for the home detail screen; it captures a NavController and a
 * visibility state. When not skipped, it builds a center-aligned top app bar from a shared header
 * title, a remembered back button bound to the NavController, action slots driven by the
 * visibility state and a transparent container color.
 */
package app.homedetail;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeDetailTopBar implements Function2 {
    public final /* synthetic */ NavController $navController;
    /**
     * The visibility state is handed only to the action slots; the title and back button ignore
     * it.
     */
    public final /* synthetic */ MutableState $visible$delegate;

    public HomeDetailTopBar(NavController navController, MutableState mutableState) {
        this.$navController = navController;
        this.$visible$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // An unchanged changed mask with a skipping composer reuses the previous bar and builds
        // nothing.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1714436067, intValue, -1, "com.dalmeren.phantombox.screens.homeDetail.HomeDetailScreen.<anonymous>.<anonymous>.<anonymous> (HomeDetailScreen.kt:379)");
            }
            // The title comes from a static field, so the same lambda is used on every
            // recomposition.
            Function2 title = HomeDetailLambdas.headerLambda;
            // rememberComposableLambda with a fixed key keeps one back button lambda across
            // recompositions and swaps in the captured NavController. Only the container color
            // gets a value, transparent; the other color arguments are passed as 0L.
            ComposeJavaWrappers.centerAlignedTopAppBar(title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-2059369526, true, new BackButtonContent(this.$navController, 0), composer, 54), (Function3) ComposeJavaWrappers.placeholderSlots(new PlaceholderSlots(this.$visible$delegate, 0)), 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both paths, as Function2 requires.
        return Unit.INSTANCE;
    }
}
