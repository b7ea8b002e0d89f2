/*
 * Restart lambda for three HomeDetailPartsKt sections that share one signature: UI state, view
 * model and NavController. invoke casts its first argument to Composer, picks the section by
 * variant and re-calls it with the captured values and derived flags, then returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationActionLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final HomeDetailUiState state;
    public final HomeDetailViewModel viewModel;
    public final NavController navController;
    public final int changed;

    /**
     * The caller sets variant: 0 for ChatMode, 1 for AboutStory, and anything else for aboutRole.
     */
    public NavigationActionLambda(HomeDetailUiState state, HomeDetailViewModel viewModel, NavController navController, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.viewModel = viewModel;
        this.navController = navController;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Every branch derives its flags the same way: the captured changed is ORed with 1 and
        // then passed through updateChangedFlags, so 8 becomes 9. The second invoke argument only
        // has to be an Integer.
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.ChatMode(this.state, viewModel, navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.AboutStory(this.state, viewModel, navController, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Negative or out-of-range variants land here too.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.aboutRole(this.state, viewModel, navController, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
