/*
 * Captures three flags, two callbacks and a NavController so that
 * SignSharedProfitDialogs.SignSharedProfitDialog can be called again later with a Composer. invoke
 * forwards them in constructor order with the adjusted flag word and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationBarContent implements Function2 {
    public final boolean showBack;
    public final boolean showMenu;
    public final boolean showTitle;
    public final Function0 onBack;
    public final Function0 onMenu;
    public final NavController navController;
    public final int changedFlags;

    /**
     * Parameters fill fields by position. sourceId, shared and bottomSheet become the three flags,
     * sku and skuDetails become onBack and onMenu, and billingResult becomes changedFlags.
     */
    public NavigationBarContent(boolean sourceId, boolean shared, boolean bottomSheet, Function0 sku, Function0 skuDetails, NavController billingClientStateListener, int billingResult) {
        this.showBack = sourceId;
        this.showMenu = shared;
        this.showTitle = bottomSheet;
        this.onBack = sku;
        this.onMenu = skuDetails;
        this.navController = billingClientStateListener;
        this.changedFlags = billingResult;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        boolean showBack = this.showBack;
        boolean showMenu = this.showMenu;
        boolean showTitle = this.showTitle;
        Function0 onBack = this.onBack;
        Function0 onMenu = this.onMenu;
        NavController navController = this.navController;
        Composer composer = (Composer) p1Composer;
        ((Number) p2Int).intValue();
        // A stored changedFlags of 0 goes in as 1 before updateChangedFlags adjusts it.
        SignSharedProfitDialogs.SignSharedProfitDialog(showBack, showMenu, showTitle, onBack, onMenu, navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
