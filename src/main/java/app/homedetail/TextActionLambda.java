/*
 * Restart lambda for two composables that take a text, an enabled flag and a click callback.
 * invoke casts its first argument to Composer and, by variant, re-calls HomeDetailPartsKt.tabItem
 * or RolePermissionSelectorKt.PermissionOption, then returns Unit.
 */
package app.homedetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.RolePermissionSelectorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    /**
     * The caller picks variant: 0 restarts tabItem and any other value restarts PermissionOption.
     */
    public TextActionLambda(String text, boolean enabled, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                // The incoming flag argument is unboxed and then dropped. Each branch ORs 1 into
                // the captured changed, so 6 becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeDetailPartsKt.tabItem(this.text, enabled, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RolePermissionSelectorKt.PermissionOption(this.text, enabled, onClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
