/*
 * Restart callback for the NotAvatarForm composable. It stores every argument of one call, and
 * when Compose recomposes that scope it calls NotAvatarForm again with those same arguments and
 * the composer it is handed. The two changed masks are refreshed with updateChangedFlags before
 * reuse, and the first also gets its lowest bit set, which Compose reads as a forced
 * recomposition.
 */
package app.createrole.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Recomposition callback that calls NotAvatarForm again with the captured arguments.
public final class CreateRoleScreenContent implements Function2 {
    public final Function2 content;
    public final boolean enabled;
    /**
     * NotAvatarForm takes more parameters than one changed int can describe, so the masks come in
     * two ints, each refreshed separately.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final boolean flag;
    public final float offset;
    public final CoroutineScope scope;
    public final Density density;
    public final NavController navController;
    public final Function1 onAction;
    public final Function1 onEvent;
    public final FocusManager focusManager;
    public final ScrollState scrollState;
    public final CreateRoleViewModel viewModel;
    public final CreateRoleUiState uiState;
    public final SoftwareKeyboardController keyboardController;

    /**
     * The constructor's parameter order is the order in which invoke passes the values back to
     * NotAvatarForm; reordering it would hand arguments to the wrong parameters.
     */
    public CreateRoleScreenContent(ScrollState scrollState, CreateRoleUiState createRoleUiState, CreateRoleViewModel createRoleViewModel, boolean enabled, Function1 onAction, boolean flag, Function1 onEvent, NavController navController, Density density, float offset, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, CoroutineScope coroutineScope, Function2 content, int changedFlags, int changedFlags2) {
        this.scrollState = scrollState;
        this.uiState = createRoleUiState;
        this.viewModel = createRoleViewModel;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flag = flag;
        this.onEvent = onEvent;
        this.navController = navController;
        this.density = density;
        this.offset = offset;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
        this.scope = coroutineScope;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is read but not used; the stored masks describe the arguments
        // instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets the forcing bit; the second is just refreshed. For example, a
        // stored 0 becomes updateChangedFlags(1).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The composer passed in by this recomposition is used, not one kept from the earlier
        // call, so the restarted content lands in the current composition.
        CreateRoleScreenKt.NotAvatarForm(this.scrollState, this.uiState, this.viewModel, this.enabled, this.onAction, this.flag, this.onEvent, this.navController, this.density, this.offset, this.focusManager, this.keyboardController, this.scope, this.content, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
