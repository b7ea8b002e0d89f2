/*
 * Zero-argument callback that, depending on classId, either sends a chosen search role back to the
 * previous screen and pops the stack, or toggles a role in a SelectRoleViewModel.
 */
package app.searchrole;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.selectrole.ui.SelectRoleData;

import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {
    /**
     * A value of 0 picks the navigate-back branch and any other value picks the toggle branch;
     * receiver and payload must then fit that branch's casts, or invoke throws ClassCastException.
     */
    public final int classId;

    public final Object receiver;

    public final Object payload;

    public NavigateBackAction(int classId, Object receiver, Object payload) {
        this.classId = classId;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.classId;
        Object item = this.payload;
        Object target = this.receiver;
        switch (kind) {
            case 0:
                NavController navController = (NavController) target;
                NavBackStackEntry previous = navController.getPreviousBackStackEntry();
                // With no previous entry nothing is written, but the popBackStack call below still
                // runs.
                if (previous != null) {
                    SavedStateHandle savedState = previous.getSavedStateHandle();
                    if (savedState != null) {
                        SearchRoleData role = (SearchRoleData) item;
                        savedState.set("search_role_id", role.getId());
                        savedState.set("search_role_name", role.getName());
                        savedState.set("search_role_avatar", role.getAvatar());
                        // isAuthor is written as false on every call of this branch, whatever the
                        // role holds.
                        savedState.set("search_role_isAuthor", false);
                    }
                }
                navController.popBackStack();
                break;
            default:
                SelectRoleViewModel viewModel = (SelectRoleViewModel) target;
                SelectRoleData selected = (SelectRoleData) item;
                // The final false is passed on every toggle made through this callback.
                viewModel.toggleRole(selected.getId(), selected.getAvatar(), selected.getName(), false);
                break;
        }
        return Unit.INSTANCE;
    }
}
