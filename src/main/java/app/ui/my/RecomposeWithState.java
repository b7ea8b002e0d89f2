/*
 * Repeats a call to ComposeJavaWrappers.infoItem with an item, full-info flag, text colour, change
 * flags and default mask, all captured at construction. Each invocation ignores the change flags
 * passed in. It uses the stored change flags with bit 1 set, converted by updateChangedFlags.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithState implements Function2 {
    public final InfoItemData $item;
    public final int $$changed;
    /**
     * Default-argument mask, passed through to infoItem unchanged, unlike $$changed.
     */
    public final int $$default;
    public final boolean $showFullInfo;
    /**
     * Colour packed into a long, handed straight to infoItem without conversion.
     */
    public final long $textColor;

    public RecomposeWithState(InfoItemData infoItemData, boolean showFullInfo, long textColor, int changed, int defaultFlags) {
        this.$item = infoItemData;
        this.$showFullInfo = showFullInfo;
        this.$textColor = textColor;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        ComposeJavaWrappers.infoItem(this.$item, this.$showFullInfo, this.$textColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
