/*
 * Replays a SelectedVoicesWeightControlKt.speedControl call with a captured float, a Function1 and
 * a Modifier when invoked with a Composer, then returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpacerContent implements Function2 {
    public final float height;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * By position, content is stored as height, enabled as onClick and timeoutMillis as
     * changedFlags.
     */
    public SpacerContent(float content, Function1 enabled, Modifier modifier, int timeoutMillis) {
        this.height = content;
        this.onClick = enabled;
        this.modifier = modifier;
        this.changedFlags = timeoutMillis;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        float content = this.height;
        Function1 onClick = this.onClick;
        Modifier modifier = this.modifier;
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The float field height is what speedControl receives first, and a trailing 0 follows the
        // flag word.
        SelectedVoicesWeightControlKt.speedControl(content, onClick, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
