/*
 * A restart lambda that re-runs one of two search-screen sections with the captured UI state, view
 * model, keyboard controller and focus manager. Kind 0 runs SearchHistory, and every other kind
 * runs GuessYouWantSearch.
 */
package app.homesearch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeSearchTopBarWrapper implements Function2 {
    public final int kind;
    public final HomeSearchUiState uiState;
    public final HomeSearchViewModel viewModel;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    /**
     * These flags are captured from the first call. Each re-run sets their low bit and passes them
     * through updateChangedFlags, rather than using the flags given to invoke.
     */
    public final int changed;

    public HomeSearchTopBarWrapper(HomeSearchUiState homeSearchUiState, HomeSearchViewModel homeSearchViewModel, SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, int changed, int kind) {
        this.kind = kind;
        this.uiState = homeSearchUiState;
        this.viewModel = homeSearchViewModel;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                HomeSearchScreenKt.SearchHistory(this.uiState, this.viewModel, this.keyboardController, this.focusManager, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                // Any kind other than 0, including negatives, lands here.
                HomeSearchScreenKt.GuessYouWantSearch(this.uiState, this.viewModel, this.keyboardController, this.focusManager, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
