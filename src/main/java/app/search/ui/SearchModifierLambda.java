/*
 * Restarts a composable that takes only a modifier. Variant 0 reruns the empty search state, and
 * any other value reruns a Box with the stored modifier. Both branches set the lowest changed bit
 * and pass the result through updateChangedFlags.
 */
package app.search.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda taking a modifier; variant 0 re-invokes the empty search state, others the box.
 */
public final class SearchModifierLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    /**
     * Mind the order: the second argument is the changed bits and the third is the variant. For
     * example, new SearchModifierLambda(m, 6, 0) restarts the empty state with flags built from
     * 6|1 = 7.
     */
    public SearchModifierLambda(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                Composer $changed = composer;
                // Unboxed only so that a null argument fails; the value itself is dropped.
                num.intValue();
                SearchScreenKt.EmptySearchState(modifier, $changed, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // The box's own restart (a minified BoxKt.a in the tree): Box(modifier) again.
            default:
                num.intValue();
                BoxKt.Box(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
