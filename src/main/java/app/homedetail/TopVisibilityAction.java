/*
 * Action that sets the view model's selected flag and saves the title flow's current value into
 * the current back stack entry's saved state. Kind 0 sets selected to true and saves under
 * "top_true_work_id"; any other kind sets false and saves under "top_false_work_id". The flag is
 * changed first, so it takes effect even when there is no entry to write to.
 */
package app.homedetail;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopVisibilityAction implements Function0 {
    public final int kind;
    public final HomeDetailViewModel viewModel;
    public final NavController navController;

    public TopVisibilityAction(HomeDetailViewModel homeDetailViewModel, NavController navController, int i) {
        this.kind = i;
        this.viewModel = homeDetailViewModel;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // setSelected runs before the lookup, so the later title read sees the state after
                // selection.
                this.viewModel.setSelected(true);
                NavBackStackEntry currentBackStackEntry = this.navController.getCurrentBackStackEntry();
                // With no current entry nothing is saved, and the method still returns Unit
                // normally.
                if (currentBackStackEntry == null) {
                    return Unit.INSTANCE;
                }
                SavedStateHandle savedStateHandle = currentBackStackEntry.getSavedStateHandle();
                if (savedStateHandle == null) {
                    return Unit.INSTANCE;
                }
                // The stored value is whatever the title flow holds right now, so a title that is
                // still loading saves its current value.
                savedStateHandle.set("top_true_work_id", this.viewModel.getTitleFlow().getValue());
                return Unit.INSTANCE;
            default:
                this.viewModel.setSelected(false);
                NavBackStackEntry currentBackStackEntry2 = this.navController.getCurrentBackStackEntry();
                if (currentBackStackEntry2 == null) {
                    return Unit.INSTANCE;
                }
                SavedStateHandle savedStateHandle2 = currentBackStackEntry2.getSavedStateHandle();
                if (savedStateHandle2 == null) {
                    return Unit.INSTANCE;
                }
                // Uses a different key from kind 0, so both selection outcomes can sit side by
                // side in the same handle.
                savedStateHandle2.set("top_false_work_id", this.viewModel.getTitleFlow().getValue());
                return Unit.INSTANCE;
        }
    }
}
