/*
 * A no-argument callback that writes a fixed agreement flag into DeleteAccountViewModel. It never
 * reads the current value, so calling it twice gives the same result as calling it once.
 */
package app.ui.my;

import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteAccountAction implements Function0 {
    // 0 clears the agreement, any other value sets it.
    public final int kind;
    public final DeleteAccountViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setAgreed(false);
                return Unit.INSTANCE;
            default:
                this.viewModel.setAgreed(true);
                return Unit.INSTANCE;
        }
    }

    /**
     * The view model is held by reference, and kind is fixed at construction.
     */
    public DeleteAccountAction(DeleteAccountViewModel deleteAccountViewModel, int i) {
        this.kind = i;
        this.viewModel = deleteAccountViewModel;
    }
}
