/*
 * Re-runs one of two carousel composables with the list, modifier, card width and seed captured at
 * construction. The mask passed in at call time is read and ignored. Instead, the stored changed
 * mask has its lowest bit set and goes through updateChangedFlags. Kind 0 calls
 * listHorizontalCarousel and any other kind calls horizontalCarousel, and both receive true for
 * their boolean argument.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedComposableUpdater implements Function2 {
    // Selects which carousel is recomposed.
    public final int kind;
    public final List items;
    public final Modifier modifier;
    /**
     * Passed unchanged as the carousel's width argument.
     */
    public final float cardWidthDp;
    /**
     * A long handed through to the carousel as it was given.
     */
    public final long seed;
    /**
     * The mask from the original call, reused on every re-run. The constructor takes it before
     * kind, so the argument order is easy to mix up.
     */
    public final int changed;

    public FlaggedComposableUpdater(List list, Modifier modifier, float f, long j, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.modifier = modifier;
        this.cardWidthDp = f;
        this.seed = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the
                // carousel runs even if its inputs look unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float f = this.cardWidthDp;
                long j = this.seed;
                ComposeJavaWrappers.listHorizontalCarousel(this.items, this.modifier, f, true, j, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float f2 = this.cardWidthDp;
                long j2 = this.seed;
                // This branch differs from case 0 only in the carousel it calls.
                ComposeJavaWrappers.horizontalCarousel(this.items, this.modifier, f2, true, j2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
