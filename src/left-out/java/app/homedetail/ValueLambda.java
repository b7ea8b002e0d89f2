/*
 * Restart lambda for a single composable. invoke casts its first argument to Composer and re-calls
 * CompositionLocals.genderSelectionDialog with the id, enabled flag, two callbacks and text
 * captured at construction, then returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueLambda implements Function2 {
    public final long itemId;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final String text;
    public final int changed;

    public ValueLambda(long itemId, boolean enabled, Function0 onClick, Function1 onSelect, String text, int changed) {
        this.itemId = itemId;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The second invoke argument is unboxed only for its cast, so a non-Integer throws
        // ClassCastException. The flags come from the captured value with bit 0 set: changed 4
        // becomes 5 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CompositionLocals.genderSelectionDialog(this.itemId, this.enabled, this.onClick, onSelect, this.text, (Composer) composerObject, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
