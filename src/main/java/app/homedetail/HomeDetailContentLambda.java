/*
 * Restart lambda for the two sticky tab rows. It holds a UI state, a view model, a Modifier and a
 * flag int. invoke casts its first argument to Composer, re-calls the HomeDetailPartsKt tab-row
 * composable chosen by variant and returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeDetailContentLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final HomeDetailUiState state;
    public final HomeDetailViewModel viewModel;
    public final Modifier modifier;
    public final int changed;

    /**
     * The caller supplies variant directly: 0 selects the role tab row and every other value
     * selects the story tab row.
     */
    public HomeDetailContentLambda(HomeDetailUiState state, HomeDetailViewModel viewModel, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                // Only the captured changed feeds the call, with bit 0 set, so 0 becomes 1. The
                // unboxed invoke argument is dropped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.StickyRoleTabRow(this.state, viewModel, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.StickyStoryTabRow(this.state, viewModel, modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
