/*
 * Restart callback for the UserAvatar composable. It keeps four float insets, the UI state, a
 * coroutine scope and the controller from one call, and on recomposition calls UserAvatar again
 * with them. Its single changed mask gets its lowest bit set before updateChangedFlags, which
 * forces the restart.
 */
package app.createrole.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Recomposition callback that calls UserAvatar again with the captured arguments.
public final class CreateRoleSection implements Function2 {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;
    public final CoroutineScope scope;
    public final CreateRoleUiState uiState;
    public final NavController navController;

    /**
     * The constructor takes the insets in left, top, right, bottom order, and invoke passes them
     * back to UserAvatar in that same order.
     */
    public CreateRoleSection(float left, float top, float right, float bottom, CreateRoleUiState createRoleUiState, CoroutineScope coroutineScope, NavController navController, int changedFlags) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.uiState = createRoleUiState;
        this.scope = coroutineScope;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    /**
     * One mask suffices because UserAvatar takes few enough parameters for a single changed int.
     */
    public final int changedFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A stored mask of 0 becomes updateChangedFlags(1); the changed argument of invoke is not
        // used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CreateRoleScreenKt.UserAvatar(this.left, this.top, this.right, this.bottom, this.uiState, this.scope, this.navController, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
