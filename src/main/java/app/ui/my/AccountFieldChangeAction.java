/*
 * Click handler on the account settings screen that asks the view model to send a code for the
 * typed input. Kind 0 tags the request "old" and any other kind "new". Both kinds read the shared
 * countdown and input states when clicked, not when the handler is built, so the latest text is
 * sent.
 */
package app.ui.my;

import androidx.compose.runtime.MutableState;

import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountFieldChangeAction implements Function0 {

    public final int kind;
    public final AccountSettingsViewModel $viewModel;
    public final MutableState $countdownState;
    public final MutableState $inputState;

    public AccountFieldChangeAction(AccountSettingsViewModel accountSettingsViewModel, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.$viewModel = accountSettingsViewModel;
        this.$countdownState = mutableState;
        this.$inputState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // A code is only sent once the countdown has run out
        switch (this.kind) {
            case 0:
                // The countdown is read as Number, so any boxed numeric state works; a null value
                // throws here.
                if (((Number) this.$countdownState.getValue()).intValue() == 0) {
                    String inputValue = (String) this.$inputState.getValue();
                    this.$viewModel.sendCode(inputValue, "old");
                }
                return Unit.INSTANCE;
            default:
                if (((Number) this.$countdownState.getValue()).intValue() == 0) {
                    String inputValue2 = (String) this.$inputState.getValue();
                    this.$viewModel.sendCode(inputValue2, "new");
                }
                return Unit.INSTANCE;
        }
    }
}
