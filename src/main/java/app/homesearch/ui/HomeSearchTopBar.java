/*
 * The composable body for the search screen's centered top bar. It holds the scope, keyboard
 * controller, focus manager, view model and two states captured from the screen. On each
 * composition it remembers three keyed lambdas: a search field built from every field except the
 * NavController, a back button built from the NavController, and a RowScope actions block built
 * from the keyboard controller, focus manager and view model. It hands all three to the top-bar
 * wrapper with a transparent first color.
 */
package app.homesearch.ui;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.navigation.NavController;

import app.homedetail.BackButtonContent;

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class HomeSearchTopBar implements Function2 {
    public final CoroutineScope coroutineScope;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final HomeSearchViewModel viewModel;
    /**
     * Both states are only passed through to SearchFieldContent; this class neither reads nor
     * writes them.
     */
    public final State state;
    public final MutableState mutableState;
    public final NavController navController;

    public HomeSearchTopBar(CoroutineScope coroutineScope, SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, HomeSearchViewModel homeSearchViewModel, State state, MutableState mutableState, NavController navController) {
        this.coroutineScope = coroutineScope;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.viewModel = homeSearchViewModel;
        this.state = state;
        this.mutableState = mutableState;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips recomposition when the low two flag bits equal 2 and the composer permits it,
        // leaving the bar as it was.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1578839357, changed, -1, "com.dalmeren.phantombox.screens.homeSearch.HomeSearchScreen.<anonymous>.<anonymous>.<anonymous> (HomeSearchScreen.kt:152)");
            }
            // rememberComposableLambda keeps one lambda per key across recompositions. Because it
            // is tracked, it swaps in the new block, so the latest captured fields are used. Each
            // run of that block builds a new SearchFieldContent and invokes it with 0 flags.
            ComposableLambda searchFieldLambda = ComposableLambdaKt.rememberComposableLambda(746258552, true, (Function2) (c, ch) -> { new SearchFieldContent(this.coroutineScope, this.keyboardController, this.focusManager, this.viewModel, this.state, this.mutableState).invoke((Composer) c, 0); return Unit.INSTANCE; }, composer, 54);
            // The NavController is the only captured state of this lambda, with 1 passed as the
            // second argument.
            ComposableLambda backButtonLambda = ComposableLambdaKt.rememberComposableLambda(-571873610, true, new BackButtonContent(this.navController, 1), composer, 54);
            // Arguments in order: the search field, null, the back button, the actions lambda,
            // then 0.0f and null for two more slots. The colors use
            // ComposeJavaWrappers.transparent() first and 0L for the other four.
            ComposeJavaWrappers.centerAlignedTopAppBar((Function2) searchFieldLambda, null, (Function2) backButtonLambda, (Function3) ComposableLambdaKt.rememberComposableLambda(-1905456339, true, (Function3) (scope, c, ch) -> { new SearchTitleContent(this.keyboardController, this.focusManager, this.viewModel).invoke((RowScope) scope, (Composer) c, 0); return Unit.INSTANCE; }, composer, 54), 0.0f, null, ComposeJavaWrappers.centerAlignedTopAppBarColors(ComposeJavaWrappers.transparent(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
