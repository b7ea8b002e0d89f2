/*
 * Sets the sex field on EditMineViewModel to one of two fixed labels, chosen by the kind given at
 * construction.
 */
package app.ui.my;

import com.dalmeren.phantombox.screens.my.EditMineViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GenderSelectAction implements Function0 {
    public final int kind;
    public final EditMineViewModel model;

    public GenderSelectAction(EditMineViewModel editMineViewModel, int i) {
        this.kind = i;
        this.model = editMineViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 picks the first label; any other value, such as 1 or -5, falls to the second.
        switch (this.kind) {
            case 0:
                this.model.updateSex("男生");
                return Unit.INSTANCE;
            default:
                this.model.updateSex("女生");
                return Unit.INSTANCE;
        }
    }
}
