/*
 * Provides three shared Function0 instances for callers that need an action doing nothing. The
 * stored variant only routes invoke to a branch and never changes the result.
 */
package app.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// No-op callback; every variant just returns Unit
public final class UnitAction implements Function0 {

    public static final UnitAction NO_OP_FIRST = new UnitAction(0);

    public static final UnitAction NO_OP_SECOND = new UnitAction(1);
    public static final UnitAction NO_OP_THIRD = new UnitAction(2);
    /**
     * The shared constants set this to 0, 1 or 2. Any other value goes to the default branch.
     */
    public final int variant;

    public UnitAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
