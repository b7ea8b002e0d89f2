/*
 * Toggles the membership agreement. It reads isAgreed from the held State at call time and writes
 * the negated value to ActivateMembershipViewModel. All three kind branches run the same code, so
 * kind never changes the result, and each branch returns Unit.
 */
package app.ui.my;

import androidx.compose.runtime.State;

import com.dalmeren.phantombox.screens.my.ActivateMembershipUiState;
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MembershipToggleAction implements Function0 {
    public final int kind;
    public final ActivateMembershipViewModel viewModel;
    /**
     * Read on each call rather than captured at construction, so the toggle works from the latest
     * UI state.
     */
    public final State state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, if isAgreed is false, setAgreed(true) is called; a second call then
                // reads true and writes false.
                boolean z = !((ActivateMembershipUiState) this.state.getValue()).isAgreed();
                this.viewModel.setAgreed(z);
                return Unit.INSTANCE;
            case 1:
                boolean z2 = !((ActivateMembershipUiState) this.state.getValue()).isAgreed();
                this.viewModel.setAgreed(z2);
                return Unit.INSTANCE;
            default:
                boolean z3 = !((ActivateMembershipUiState) this.state.getValue()).isAgreed();
                this.viewModel.setAgreed(z3);
                return Unit.INSTANCE;
        }
    }

    public MembershipToggleAction(ActivateMembershipViewModel activateMembershipViewModel, State state, int i) {
        this.kind = i;
        this.viewModel = activateMembershipViewModel;
        this.state = state;
    }
}
