/*
 * Re-runs one of two composables when Compose restarts this scope, passing on the captured
 * navigation controller, flag and title. Variant 0 calls NavFlagScreen and any other value calls
 * NavFlagContent. Both paths hand over the stored changed bits with the lowest bit set, then
 * return Unit.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavScreenLambda implements Function2 {
    public final int variant;
    public final NavController navController;
    public final boolean flag;
    public final String title;
    public final int changed;

    public NavScreenLambda(NavController navController, boolean flag, String title, int changed, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.flag = flag;
        this.title = title;
        this.changed = changed;
    }

    // Restarts one of two screens, chosen by variant, on recomposition
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The OR with 1 sets the lowest bit before updateChangedFlags, so a stored changed
                // of 4 goes in as 5.
                NavFlagScreenKt.NavFlagScreen(this.navController, this.flag, this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                NavFlagContentKt.NavFlagContent(this.navController, this.flag, this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
