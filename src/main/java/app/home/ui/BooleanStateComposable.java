/*
 * Captures an enabled flag, a tint value and a changed mask. When the Compose runtime invokes it
 * with a Composer, it calls ComposeJavaWrappers.bottomTools with these values, setting the lowest
 * bit of the mask first.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.components.ComposeJavaWrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanStateComposable implements Function2 {
    public final boolean enabled;
    public final long tint;
    public final int changed;

    public BooleanStateComposable(long tint, boolean enabled, int changed) {
        this.enabled = enabled;
        this.tint = tint;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not used; only the captured mask reaches bottomTools.
     */
    public final void invoke(Composer composer, int i) {
        ComposeJavaWrappers.bottomTools(this.enabled, this.tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
