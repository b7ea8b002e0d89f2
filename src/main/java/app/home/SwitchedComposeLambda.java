/*
 * A restart lambda shared by three button composables. Compose calls it with a composer to rerun
 * one button with the captured size, click callback and flags. Kind 0 reruns Query, kind 1 reruns
 * Close, and any other kind reruns Back.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposeLambda implements Function2 {
    // Selects which button composable is restarted
    public final int kind;
    public final float size;
    public final Function0 click;
    public final int changed;

    public SwitchedComposeLambda(float size, Function0 click, int changed, int kind) {
        this.kind = kind;
        this.size = size;
        this.click = click;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;

        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
            {
                // Each branch derives its flags the same way, so changed 6 becomes 7 before
                // updateChangedFlags.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeScreenKt.Query(size, click, composer, $changed);
                break;
            }
            case 1:
            {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeScreenKt.Close(size, click, composer, $changed);
                break;
            }
            // A kind of 2 or a negative kind lands here and restarts Back.
            default:
            {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeScreenKt.Back(size, click, composer, $changed);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
