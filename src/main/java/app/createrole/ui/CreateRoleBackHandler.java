/*
 * Runs the back action of the role-creation screen, choosing between two paths with showConfirm.
 * When it is true, the handler passes the stored dialog state and four callbacks to the view
 * model's uploadImagesAndSave and navigates no further itself. Otherwise it writes two Boolean
 * flags into the previous back-stack entry's saved state and pops one screen. Every input is
 * captured at construction, so each invoke acts on the UI state from the moment the handler was
 * built, not on any later one.
 */
package app.createrole.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.ui.components.AseNavigation;

import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;
import com.dalmeren.phantombox.utils.OssManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// With showConfirm set, uploads the images and saves through the view model; otherwise marks
// the previous entry as returning from create / to home and pops back.
public final class CreateRoleBackHandler implements Function0 {
    /**
     * Passed unchanged as the first argument of uploadImagesAndSave; this class uses it nowhere
     * else.
     */
    public final OssManager dialogState;
    public final CreateRoleUiState uiState;
    public final CreateRoleViewModel viewModel;
    public final boolean showConfirm;
    public final NavController navController;
    public final String sourceRoute;

    public CreateRoleBackHandler(boolean showConfirm, CreateRoleViewModel createRoleViewModel, OssManager ossManager, NavController navController, String sourceRoute, CreateRoleUiState createRoleUiState) {
        this.showConfirm = showConfirm;
        this.viewModel = createRoleViewModel;
        this.dialogState = ossManager;
        this.navController = navController;
        this.sourceRoute = sourceRoute;
        this.uiState = createRoleUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.showConfirm) {
            // The two error callbacks are CreateRoleCallbackDispatcher kinds 2 and 3, which print the failure.
            Function0<Unit> defaultValueProvider = () -> Unit.INSTANCE;
            Function1<String, Unit> animatedImageOptions = (Function1) new CreateRoleCallbackDispatcher(2);
            // The fourth argument is a CreateRoleBackAction of kind 1. It receives the source
            // route, the controller and the UI state snapshot held by this handler.
            CreateRoleBackAction errorCallback = new CreateRoleBackAction(this.sourceRoute, this.navController, this.uiState, 1);
            Function1<String, Unit> animatedImageOptions2 = (Function1) new CreateRoleCallbackDispatcher(3);
            // The argument order matters: no-op, kind-2 callback, back action, kind-3 callback,
            // matching the parameter order of uploadImagesAndSave.
            this.viewModel.uploadImagesAndSave(this.dialogState, defaultValueProvider, animatedImageOptions, errorCallback, animatedImageOptions2);
        } else {
            // The previous entry is looked up once for each flag. When there is none, for example
            // when this screen is the root, both writes are skipped, but the pop below still runs.
            NavBackStackEntry previousBackStackEntry = this.navController.getPreviousBackStackEntry();
            if (previousBackStackEntry != null) {
                SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    savedStateHandle.set("return_from_create", Boolean.TRUE);
                }
            }
            NavBackStackEntry previousBackStackEntry2 = this.navController.getPreviousBackStackEntry();
            if (previousBackStackEntry2 != null) {
                SavedStateHandle savedStateHandle2 = previousBackStackEntry2.getSavedStateHandle();
                if (savedStateHandle2 != null) {
                    savedStateHandle2.set("return_to_home", Boolean.TRUE);
                }
            }
            // The flags are written before popping, because once this entry is popped,
            // getPreviousBackStackEntry would refer to a different entry.
            AseNavigation.popBackStacksDebounced(this.navController, 1);
        }
        return Unit.INSTANCE;
    }
}
