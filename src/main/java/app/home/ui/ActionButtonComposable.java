/*
 * Replays PageComponentsKt.Think with a captured modifier, click callback, enabled flag and size,
 * then returns Unit.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonComposable implements Function2 {
    public final boolean $enabled;
    public final int $fabSize;
    public final int $changed;
    public final Modifier $modifier2;
    public final Function0 $onClick;

    /**
     * The constructor takes enabled and fabSize first, but invoke passes them after the modifier
     * and onClick. Callers must therefore follow this constructor's order, not Think's.
     */
    public ActionButtonComposable(boolean enabled, int fabSize, Modifier modifier, Function0 onClick, int changed) {
        this.$enabled = enabled;
        this.$fabSize = fabSize;
        this.$modifier2 = modifier;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        PageComponentsKt.Think(this.$modifier2, this.$onClick, this.$enabled, this.$fabSize, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
