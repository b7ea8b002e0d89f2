/*
 * Function0 that applies one MySoundViewModel operation to a captured MySoundState, chosen by
 * kind. Kinds 0 and 2 pass the state's id to updateFunctionFlags. Kind 1 and every other value
 * pass the whole state to togglePlayback.
 */
package app.mysound.ui;

import com.dalmeren.phantombox.screens.mySound.MySoundState;
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MySoundActionInvoker implements Function0 {
    /**
     * Only 0 and 2 select updateFunctionFlags; any other value, such as 1, 3 or -1, selects
     * togglePlayback.
     */
    public final int kind;
    public final MySoundState state;
    public final MySoundViewModel viewModel;

    public MySoundActionInvoker(MySoundViewModel mySoundViewModel, MySoundState mySoundState, int kind) {
        this.kind = kind;
        this.viewModel = mySoundViewModel;
        this.state = mySoundState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MySoundState mySoundState;
        switch (this.kind) {
            case 0:
                mySoundState = this.state;
                // The state's id is read at call time, not when the invoker is built.
                this.viewModel.updateFunctionFlags(mySoundState.getId());
                return Unit.INSTANCE;
            case 1:
                this.viewModel.togglePlayback(this.state);
                return Unit.INSTANCE;
            case 2:
                mySoundState = this.state;
                this.viewModel.updateFunctionFlags(mySoundState.getId());
                return Unit.INSTANCE;
            default:
                this.viewModel.togglePlayback(this.state);
                return Unit.INSTANCE;
        }
    }
}
