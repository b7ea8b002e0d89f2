/*
 * Keeps the arguments for a dialog composable and replays them. invoke casts the first argument to
 * Composer and passes the item id, view model, title, state, and selection and dismiss callbacks
 * to ComposeJavaWrappers.moreActionDialog, then returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComposeJavaWrappers;

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs MoreFunDialog (MoreActionDialog) with the arguments captured at construction. There is only one target, so
 * there is no variant field.
 */
public final class HomeDetailPanelLambda implements Function2 {
    public final long itemId;
    public final HomeDetailViewModel viewModel;
    public final String title;
    public final HomeDetailUiState state;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * References are stored as given with no checks, so a null view model or callback reaches the
     * dialog unchanged.
     */
    public HomeDetailPanelLambda(long itemId, HomeDetailViewModel viewModel, String title, HomeDetailUiState state, Function1 onSelect, Function0 onDismiss, int changed) {
        this.itemId = itemId;
        this.viewModel = viewModel;
        this.title = title;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The invoke flag argument is unboxed and ignored. The captured changed gets bit 0 set
        // first, so 0 becomes 1 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeJavaWrappers.moreActionDialog(this.itemId, this.viewModel, this.title, this.state, this.onSelect, this.onDismiss, (Composer) composerObject, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
