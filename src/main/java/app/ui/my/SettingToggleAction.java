/*
 * Click handler that writes a boolean setting through SettingViewModel and then runs the onDone
 * callback.
 */
package app.ui.my;

import com.dalmeren.phantombox.screens.my.SettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingToggleAction implements Function0 {

    public final int kind;
    public final SettingViewModel $viewModel;
    /**
     * Called on each invoke, so it must not be null.
     */
    public final Function0 $onDone;

    public SettingToggleAction(SettingViewModel settingViewModel, Function0 function0, int i) {
        this.kind = i;
        this.$viewModel = settingViewModel;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke() {
        // kind 0 applies true, any other kind applies false
        switch (this.kind) {
            case 0:
                // onDone runs only after updateSetting returns, so an exception from the update
                // means the callback never runs.
                this.$viewModel.updateSetting(true);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.$viewModel.updateSetting(false);
                this.$onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
