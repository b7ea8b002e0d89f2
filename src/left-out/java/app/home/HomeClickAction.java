/*
 * A no-argument click callback for the home screen. When it runs, it reads the view model's UI
 * state. If no requests are pending, it shows the dialog, puts the view model into recording and
 * hides the sidebar. Otherwise it writes -1 into the pending-index state. Both state holders are
 * the same objects the creator passed in, so these writes reach whoever observes them.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeClickAction implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final MutableState dialogVisible;
    public final MutableState pendingIndex;

    public HomeClickAction(HomeViewModel viewModel, MutableState dialogVisible, MutableState pendingIndex, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialogVisible = dialogVisible;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind run identical steps, so the chosen kind does not change the
        // outcome.
        switch (this.kind) {
            case 0:
            {
                HomeViewModel viewModel = this.viewModel;
                // With pendingRequests at 2, for example, the dialog, recording and sidebar are
                // left untouched and pendingIndex becomes -1.
                if (viewModel.getUiState().pendingRequests == 0) {
                    this.dialogVisible.setValue(Boolean.TRUE);
                    viewModel.setRecording(true);
                    viewModel.setSidebarVisible(false);
                } else {
                    this.pendingIndex.setValue(Integer.valueOf(-1));
                }
                return Unit.INSTANCE;
            }

            default:
            {
                HomeViewModel viewModel = this.viewModel;
                if (viewModel.getUiState().pendingRequests == 0) {
                    this.dialogVisible.setValue(Boolean.TRUE);
                    viewModel.setRecording(true);
                    viewModel.setSidebarVisible(false);
                } else {
                    this.pendingIndex.setValue(Integer.valueOf(-1));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
