/*
 * Zero-argument callbacks that each write one value into a single MutableState, with the id chosen
 * at construction picking the value. Ids 6, 13 and 25 invert the current Boolean. Ids 16, 17 and
 * 18 store the integers 0, 10 and 20. Id 26, and any id outside 0 to 26, stores 1. Every other id
 * stores a fixed TRUE or FALSE.
 */
package app.ui.my;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.LocalNavControllerKt;

// Handlers that write a fixed or toggled value into a state; the class id selects which.
public final class StateSetterAction implements Function0 {
    public final int $r8$classId;
    public final MutableState $state$delegate;

    /**
     * The state comes first and the id second. Both are fixed for the life of the callback, so
     * every call repeats the same write.
     */
    public StateSetterAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$state$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        MutableState mutableState = this.$state$delegate;
        // Each case makes exactly one write and returns at once, so no case falls through into the
        // next.
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Toggle ids cast the current value to Boolean before inverting it. The state must
                // already hold a non-null Boolean, because an Integer value fails the cast and a
                // null value fails the unboxing. For example, a state holding TRUE becomes FALSE
                // after one call and TRUE again after a second.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Ids 16 to 18 store boxed Integers. A state used with these ids holds numbers
                // afterward, so pairing it with a toggle id would make the later Boolean cast
                // fail.
                mutableState.setValue(0);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(10);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(20);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20: {
                // Ids 20 to 24 alternate the value written: FALSE, TRUE, FALSE, TRUE, FALSE.
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 21: {
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22: {
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23: {
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 25: {
                ProvidableCompositionLocal local = LocalNavControllerKt.getLocalNavController();
                // Same inversion as ids 6 and 13, with the same rule that the current value must
                // be a non-null Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 26:
                // Stores the Integer 1, the same as the default branch below.
                mutableState.setValue(1);
                return Unit.INSTANCE;
            default:
                // Reached by any id above 26 or below 0. Like id 26, it writes the Integer 1
                // rather than a Boolean.
                mutableState.setValue(1);
                return Unit.INSTANCE;
        }
    }
}
