/*
 * Writes the first argument of a (Float, Float) callback into a MutableState. Each branch checks
 * only that the second argument is a Float, so invoke(0.5f, 2f) sets the state to 0.5 whatever
 * type holds.
 */
package app.home.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Sets a Float state from the first argument of a (Float, Float) -> Unit callback.
 */
public final class FloatStateSetter implements Function2 {
    public final int type;

    public final MutableState state;

    public FloatStateSetter(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // A null first argument throws NullPointerException in every branch, through unboxing or
        // floatValue, before the state is written.
        switch(type) {

            case 0 -> {

                float subcode = (Float) arg0;
                ((Float) arg1).getClass();

                Float it = subcode;
                this.state.setValue(it);
                return Unit.INSTANCE;
            }
            case 1 -> {

                float subcode = (Float) arg0;
                ((Float) arg1).getClass();

                Float it = subcode;
                this.state.setValue(it);
                return Unit.INSTANCE;
            }
            default -> {
                ((Float) arg0).floatValue();
                ((Float) arg1).floatValue();

                this.state.setValue(arg0);
                return Unit.INSTANCE;
            }
        }
    }
}
