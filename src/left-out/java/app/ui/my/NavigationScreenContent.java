/*
 * Re-runs one of seven screen composables with a NavController, a route and a changed mask
 * captured at construction, presenting itself as a two-argument function of a Composer and a mask.
 * The kind field picks the screen inside invoke, and the three-argument constructor pins kind to
 * 0. Every branch hands its screen the stored mask with bit 0 set, then the Composer,
 * NavController and route, and returns Unit.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.search.ui.SearchScreenKt;
import app.ui.callbacks.ReportScreenKt;
import app.selectrole.model.SelectRoleDetailScreenKt;
import app.agreement.AgreementScreenKt;
import app.cropping.CroppingBgScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationScreenContent implements Function2 {
    public final int $$changed;
    public final NavController $navController;
    public final String $route;
    /**
     * Values 0 to 5 have their own cases; any other value, negative ones included, falls through
     * to CroppingBgScreen.
     */
    public final int kind;

    public NavigationScreenContent(NavController navController, String route, int changed, int kind) {
        this.kind = kind;
        this.$navController = navController;
        this.$route = route;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        // kind selects which screen is recomposed
        switch (i) {
            case 0:
                AccountSettingsScreenKt.AccountSettingItem(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$navController, this.$route);
                return Unit.INSTANCE;
            case 1:
                TeenPasswordScreenKt.teenPasswordScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$navController, this.$route);
                return Unit.INSTANCE;
            case 2:
                // Casting composerArg again yields the same object as composer, so this case
                // behaves like its neighbours.
                ReportScreenKt.ReportScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), (Composer) composerArg, this.$navController, this.$route);
                return Unit.INSTANCE;
            case 3:
                SearchScreenKt.SearchScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$navController, this.$route);
                return Unit.INSTANCE;
            case 4:
                SelectRoleDetailScreenKt.SelectRoleDetailScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), (Composer) composerArg, this.$navController, this.$route);
                return Unit.INSTANCE;
            case 5:
                AgreementScreenKt.AgreementScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$navController, this.$route);
                return Unit.INSTANCE;
            default:
                CroppingBgScreenKt.CroppingBgScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$navController, this.$route);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes route before navController and fixes kind at 0, so instances built here always show
     * AccountSettingItem.
     */
    public NavigationScreenContent(String route, NavController navController, int changed) {
        this.kind = 0;
        this.$route = route;
        this.$navController = navController;
        this.$$changed = changed;
    }
}
