/*
 * Click handler for leaving the role-creation screen. It captures at construction everything
 * handleExitRequest needs except the UI state. It reads that state from a Compose State at click
 * time, so the exit request always sees the latest form values rather than a snapshot taken when
 * the handler was built.
 */
package app.createrole.ui;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.navigation.LocalNavControllerKt;

import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;
import com.dalmeren.phantombox.utils.OssManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Action that passes an exit request with the current UI state to handleExitRequest;
// both kinds behave alike.
public final class CreateRoleClickAction implements Function0 {
    public final int kind;
    public final String title;
    public final NavController navController;
    public final CreateRoleViewModel viewModel;
    public final OssManager dialogState;
    public final String route;
    /**
     * A Compose State holding a CreateRoleUiState. It is read afresh on each invoke and never
     * written here.
     */
    public final State uiState;

    public CreateRoleClickAction(String title, NavController navController, CreateRoleViewModel createRoleViewModel, OssManager ossManager, String route, State state, int kind) {
        this.kind = kind;
        this.title = title;
        this.navController = navController;
        this.viewModel = createRoleViewModel;
        this.dialogState = ossManager;
        this.route = route;
        this.uiState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched explicitly; every other kind value takes the default branch, which
        // ends in the same handleExitRequest call.
        int i = this.kind;
        State state = this.uiState;
        switch (i) {
            case 0:
                // The cast assumes the State holds a CreateRoleUiState; any other value would
                // throw ClassCastException before the request is made.
                CreateRoleUiState value = (CreateRoleUiState) state.getValue();
                CreateRoleScreenKt.handleExitRequest(this.title, this.navController, this.viewModel, this.dialogState, this.route, value);
                return Unit.INSTANCE;
            default:
                ProvidableCompositionLocal providableCompositionLocal = LocalNavControllerKt.getLocalNavController();
                CreateRoleUiState value2 = (CreateRoleUiState) state.getValue();
                CreateRoleScreenKt.handleExitRequest(this.title, this.navController, this.viewModel, this.dialogState, this.route, value2);
                return Unit.INSTANCE;
        }
    }
}
