/*
 * A restart lambda for the HomeScreen composable. Compose keeps it and calls it with a composer
 * when that scope must recompose. HomeScreen then runs again with the controller, index, holding
 * flag and text captured at the first call.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavRouteComposable implements Function2 {
    public final NavController navController;
    public final int index;
    public final boolean isHolding;
    public final String title;
    public final String subtitle;
    public final int changed;
    public final int defaults;

    public NavRouteComposable(NavController navController, int index, boolean isHolding, String title, String subtitle, int changed, int defaults) {
        this.navController = navController;
        this.index = index;
        this.isHolding = isHolding;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;

        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the low bit, which Compose reads as a forced recomposition, before the
        // flags are adjusted for a restart.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeScreenKt.HomeScreen(navController, this.index, isHolding, title, subtitle, $composer, $changed, defaults);
        return Unit.INSTANCE;
    }
}
