/*
 * Re-runs MyRevenueDetailScreenKt.ProgressItem with a level and change flags captured at
 * construction. The flag argument it receives is read and then discarded.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithLevel implements Function2 {
    public final int $$changed;
    public final int $level;

    public RecomposeWithLevel(int level, int changed) {
        this.$level = level;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags converts them
        // for this call. For example, a stored 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MyRevenueDetailScreenKt.ProgressItem(this.$level, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
