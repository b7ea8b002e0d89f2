/*
 * Stores the arguments of one of two composable calls and issues the call again when invoked with
 * a Composer. Kind 1, set by the first constructor, calls CreateRoleContent, while kind 0 from the
 * second constructor, and any other value, call CreateRoleScreenBodyKt.Interest. Both constructors
 * share the typed navController, viewModel, float and boolean slots and spread the remaining
 * arguments over the untyped ones, which invoke casts back in callee order. The second argument of
 * invoke is unused, and the saved changed flags are passed on with the lowest bit set.
 */
package app.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

import app.createrole.ui.CreateRoleScreenKt;
import app.home.PageItem;

import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;
import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final NavController navController;
    public final Object objectPayload1;
    /**
     * Declared as the base ViewModel so it can hold either a CreateRoleViewModel or a
     * HomeViewModel. invoke casts it to the type its kind expects.
     */
    public final ViewModel viewModel;
    public final float floatPayload1;
    public final Object objectPayload2;
    public final boolean booleanPayload;
    public final Object objectPayload3;
    public final Object objectPayload4;
    public final Function functionPayload;
    public final int changedFlags;

    /**
     * navController is fifth in this parameter list but goes to the shared navController slot, and
     * invoke puts it back in fifth place for CreateRoleContent.
     */
    public ScreenContentLambda(CreateRoleUiState createRoleUiState, CreateRoleViewModel createRoleViewModel, boolean flag, Function1 onUpdate, NavController navController, Density density, float value, CoroutineScope coroutineScope, Function2 onBack, int changed) {
        this.kind = 1;
        this.objectPayload1 = createRoleUiState;
        this.viewModel = createRoleViewModel;
        this.booleanPayload = flag;
        this.objectPayload2 = onUpdate;
        this.navController = navController;
        this.objectPayload3 = density;
        this.floatPayload1 = value;
        this.objectPayload4 = coroutineScope;
        this.functionPayload = onBack;
        this.changedFlags = changed;
    }

    /**
     * The three actions go to objectPayload3, objectPayload4 and functionPayload, matching the
     * last three Function0 parameters of Interest in order.
     */
    public ScreenContentLambda(NavController navController, PageItem pageItem, HomeViewModel homeViewModel, float value, ScrollState scrollState, boolean flag, Function0 action1, Function0 action2, Function0 action3, int changed) {
        this.kind = 0;
        this.navController = navController;
        this.objectPayload1 = pageItem;
        this.viewModel = homeViewModel;
        this.floatPayload1 = value;
        this.objectPayload2 = scrollState;
        this.booleanPayload = flag;
        this.objectPayload3 = action1;
        this.objectPayload4 = action2;
        this.functionPayload = action3;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                // A slot holding the wrong type for this kind fails here with ClassCastException.
                CreateRoleScreenKt.CreateRoleContent((CreateRoleUiState) this.objectPayload1, (CreateRoleViewModel) this.viewModel, this.booleanPayload, (Function1) this.objectPayload2, this.navController, (Density) this.objectPayload3, this.floatPayload1, (CoroutineScope) this.objectPayload4, (Function2) this.functionPayload, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                CreateRoleScreenBodyKt.Interest(this.navController, (PageItem) this.objectPayload1, (HomeViewModel) this.viewModel, this.floatPayload1, (ScrollState) this.objectPayload2, this.booleanPayload, (Function0) this.objectPayload3, (Function0) this.objectPayload4, (Function0) this.functionPayload, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
