/*
 * Re-runs one of two carousel composables from captured arguments, like FlaggedComposableUpdater.
 * The difference is that the boolean argument comes from the stored showInsertAction value instead
 * of a fixed true. The incoming mask is ignored. The stored changed mask, with bit 0 set, goes
 * through updateChangedFlags. Kind 0 calls listHorizontalCarousel and any other kind calls
 * horizontalCarousel.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedComposableUpdaterWithFlag implements Function2 {
    // Selects which carousel is recomposed.
    public final int kind;
    public final List items;
    public final Modifier modifier;
    public final float cardWidthDp;
    /**
     * Forwarded as is to whichever carousel runs, so both branches see the same flag.
     */
    public final boolean showInsertAction;
    public final long seed;
    /**
     * The original call's mask. Note that the constructor takes it before kind and after the seed.
     */
    public final int changed;

    public FlaggedComposableUpdaterWithFlag(List list, Modifier modifier, float f, boolean z, long j, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.modifier = modifier;
        this.cardWidthDp = f;
        this.showInsertAction = z;
        this.seed = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing in 1 sets the lowest bit before the flags are updated, which forces the
                // re-run; the other stored bits pass through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float f = this.cardWidthDp;
                boolean z = this.showInsertAction;
                long j = this.seed;
                ComposeJavaWrappers.listHorizontalCarousel(this.items, this.modifier, f, z, j, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float f2 = this.cardWidthDp;
                boolean z2 = this.showInsertAction;
                long j2 = this.seed;
                // Same arguments as case 0; only the target composable differs.
                ComposeJavaWrappers.horizontalCarousel(this.items, this.modifier, f2, z2, j2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
