/*
 * A no-argument callback that does nothing and returns Unit. INSTANCE and INSTANCE_ALT differ only
 * in their stored kind, and both switch branches give the same result, so kind has no effect.
 */
package app.ui.my;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction0 implements Function0 {
    public static final UnitFunction0 INSTANCE = new UnitFunction0(0);
    public static final UnitFunction0 INSTANCE_ALT = new UnitFunction0(1);
    public final int kind;

    public UnitFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
