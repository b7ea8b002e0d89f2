/*
 * Restart lambda for the role and story detail content wrappers in ComposeJavaWrappers. Both take
 * a UI state, view model, item id, NavController and a selection callback. invoke switches on
 * variant first and only then casts the Composer and unboxes the flag argument inside the chosen
 * branch, so the same casts run whichever branch is taken.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.ui.components.ComposeJavaWrappers;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final HomeDetailUiState state;
    public final HomeDetailViewModel viewModel;
    public final long itemId;
    public final NavController navController;
    public final Function1 onSelect;
    public final int changed;

    /**
     * variant comes from the caller: 0 selects roleDetailContent and every other value selects
     * storyDetailContent.
     */
    public NavigationLambda(HomeDetailUiState state, HomeDetailViewModel viewModel, long itemId, NavController navController, Function1 onSelect, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.navController = navController;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The unboxed argument is discarded. Flags come from the captured changed with bit
                // 0 set, so 16 becomes 17 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeJavaWrappers.roleDetailContent(this.state, viewModel, itemId, navController, onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any non-zero variant, including negatives, restarts the story content.
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeJavaWrappers.storyDetailContent(this.state, viewModel, itemId, navController, onSelect, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
