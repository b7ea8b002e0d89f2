/*
 * Replays HomeDetailPartsKt.inputDialog with nine captured arguments (two booleans, two callbacks,
 * three strings and two ints) plus two separate flag words. invoke casts its first argument to
 * Composer and returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final String title;
    public final String subtitle;
    public final int flags;
    public final String label;
    public final int count;
    public final boolean selected;
    public final int changed;
    public final int changedMask;

    /**
     * Argument order must match inputDialog's, because invoke passes the fields positionally.
     */
    public ParamLambda(boolean enabled, Function0 onClick, Function1 onSelect, String title, String subtitle, int flags, String label, int count, boolean selected, int changed, int changedMask) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.label = label;
        this.count = count;
        this.selected = selected;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // Only changed gets bit 0 set and goes through updateChangedFlags; changedMask is
        // forwarded as captured. So changed 0 and changedMask 2 arrive as updateChangedFlags(1)
        // and 2. The unboxed invoke argument is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeDetailPartsKt.inputDialog(this.enabled, this.onClick, onSelect, title, subtitle, flags, label, count, selected, (Composer) composerObject, updateChangedFlags, changedMask);
        return Unit.INSTANCE;
    }
}
