/*
 * Kind 0 stores index as the selected tab through MyBatteryDetailsScreenKt and returns Unit. Any
 * other kind returns a new ScrollState starting at index.
 */
package app.ui.my;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollValueAction implements Function0 {
    public final int kind;
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MyBatteryDetailsScreenKt.setSelectedTab(this.index);
                return Unit.INSTANCE;
            default:
                return new ScrollState(this.index);
        }
    }

    /**
     * Index comes first and kind second in this constructor.
     */
    public ScrollValueAction(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }
}
