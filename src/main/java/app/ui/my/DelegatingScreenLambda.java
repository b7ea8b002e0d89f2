/*
 * Restarts a list-row composable with the same captured arguments when Compose re-runs its scope.
 * Variant 0 draws AboutUsScreenKt.FeatureItem and any other value draws
 * SettingScreenKt.SettingItem. The title, subtitle, navigation controller and extra object pass
 * through unchanged. The changed bits get their lowest bit set, and the defaults mask is forwarded
 * as stored.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingScreenLambda implements Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final NavController navController;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * The variant argument comes last, after the values forwarded to the row, and only selects
     * which row function runs.
     */
    public DelegatingScreenLambda(String title, String subtitle, NavController navController, Object extra, int changed, int defaults, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.navController = navController;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = this.title;
                String str2 = this.subtitle;
                NavController navController = this.navController;
                // Only changed is ORed with 1 before updateChangedFlags, while defaults goes
                // through untouched. For example, changed 6 becomes 7 and defaults 2 stays 2.
                AboutUsScreenKt.FeatureItem(str, str2, navController, this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                String str3 = this.title;
                String str4 = this.subtitle;
                NavController navController2 = this.navController;
                SettingScreenKt.SettingItem(str3, str4, navController2, this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
