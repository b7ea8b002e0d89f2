/*
 * Text-change callback for three fields of the role form. Each invoke forwards the new string to
 * one view model setter and then sets one flag in the shared MutableState to false through a
 * CreateRoleScreenKt helper. The field and the flag are fixed by the action given at construction,
 * so one instance always updates the same pair.
 */
package app.createrole.ui;

import androidx.compose.runtime.MutableState;

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Text callback: hands the new value to the view model and clears the matching flag state.
// Kinds 0/1, 2/3 and 4/5 behave alike in pairs.
public final class CreateRoleFieldCallback implements Function1 {
    /**
     * Selects the field: 0 or 1 is the full character setting with flag B, 2 or 3 the opening line
     * with flag C, and 4 or any other value the introduction with flag A.
     */
    public final int action;
    public final MutableState state;
    public final CreateRoleViewModel viewModel;

    public CreateRoleFieldCallback(CreateRoleViewModel vm, MutableState mutableState, int action) {
        this.action = action;
        this.viewModel = vm;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.action;
        // The argument must be a String; any other type throws ClassCastException before the view
        // model is touched.
        String it = (String) value;
        switch (i) {
            case 0:
                this.viewModel.setFullCharacterSetting(it);
                // The view model is updated first, so by the time the flag reads false the new
                // text is already stored.
                CreateRoleScreenKt.setFlagB(this.state, false);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setFullCharacterSetting(it);
                CreateRoleScreenKt.setFlagB(this.state, false);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setOpeningLine(it);
                CreateRoleScreenKt.setFlagC(this.state, false);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.setOpeningLine(it);
                CreateRoleScreenKt.setFlagC(this.state, false);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.setIntroduction(it);
                CreateRoleScreenKt.setFlagA(this.state, false);
                return Unit.INSTANCE;
            // Any action above 4, and any negative one, lands here and updates the introduction.
            default:
                this.viewModel.setIntroduction(it);
                CreateRoleScreenKt.setFlagA(this.state, false);
                return Unit.INSTANCE;
        }
    }
}
