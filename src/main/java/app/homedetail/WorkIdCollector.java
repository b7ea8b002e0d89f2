/*
 * Flow collector for work ids. For each id it loads the detail through the view model, removes the
 * id key from this screen's saved state handle, and passes the id back to the previous back stack
 * entry under the same key. Kind 0 uses "createRole_release_workId"; any other kind uses
 * "createRole_draft_workId".
 */
package app.homedetail;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WorkIdCollector implements FlowCollector {
    public final int kind;
    public final HomeDetailViewModel viewModel;
    /**
     * Saved state of this screen; keys are only removed from it, never written.
     */
    public final SavedStateHandle savedStateHandle;
    public final NavController navController;

    public WorkIdCollector(HomeDetailViewModel homeDetailViewModel, SavedStateHandle savedStateHandle, NavController navController, int i) {
        this.kind = i;
        this.viewModel = homeDetailViewModel;
        this.savedStateHandle = savedStateHandle;
        this.navController = navController;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String workId = (String) obj;
                // The load is started before any saved state changes, so the detail is requested
                // even when the id cannot be forwarded.
                this.viewModel.loadDetailById(workId);
                // The key is removed here whether or not a previous entry exists to receive it.
                this.savedStateHandle.remove("createRole_release_workId");
                NavBackStackEntry previousBackStackEntry = this.navController.getPreviousBackStackEntry();
                // With no previous entry, for example when this screen is first on the back stack,
                // the id is not forwarded.
                if (previousBackStackEntry != null) {
                    SavedStateHandle previousHandle = previousBackStackEntry.getSavedStateHandle();
                    if (previousHandle != null) {
                        previousHandle.set("createRole_release_workId", workId);
                    }
                }
                // emit does not suspend; it returns Unit directly after the synchronous updates.
                return Unit.INSTANCE;
            default:
                String workId2 = (String) obj;
                // Same steps as kind 0, using the draft key for both the removal and the
                // forwarding.
                this.viewModel.loadDetailById(workId2);
                this.savedStateHandle.remove("createRole_draft_workId");
                NavBackStackEntry previousBackStackEntry2 = this.navController.getPreviousBackStackEntry();
                if (previousBackStackEntry2 != null) {
                    SavedStateHandle previousHandle2 = previousBackStackEntry2.getSavedStateHandle();
                    if (previousHandle2 != null) {
                        previousHandle2.set("createRole_draft_workId", workId2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
