/*
 * Replays one of two bottom-sheet composables from the same captured dismiss callback,
 * NavController and Modifier. When invoke runs, variant 0 calls
 * MembershipRechargeComponents.MembershipRechargeBottomSheet, and any other value calls
 * StoryAndRoleBottomSheetKt.StoryAndRoleBottomSheet. Each call gets the Composer and the adjusted
 * $$changed word, then invoke returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationActionContent implements Function2 {
    public final int variant;
    public final Function0 $onDismiss;
    public final NavController $navController;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * variant comes last among the parameters. changed is stored as $$changed, which both branches
     * read.
     */
    public NavigationActionContent(Function0 onDismiss, NavController navController, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.$onDismiss = onDismiss;
        this.$navController = navController;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1Composer, Object p2Int) {
        ((Number) p2Int).intValue();
        // Both branches set bit 0 of $$changed before updateChangedFlags, so 8 goes in as 9.
        switch (this.variant) {
            case 0:
                Function0 onDismiss = this.$onDismiss;
                NavController navController = this.$navController;
                Modifier modifier = this.$modifier;
                Composer composer = (Composer) p1Composer;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MembershipRechargeComponents.MembershipRechargeBottomSheet(onDismiss, navController, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // These locals hold the same onDismiss, navController and modifier fields as the
                // first branch, despite their names. This call also passes a trailing 0 that the
                // first branch does not.
                Function0 skuDetails = this.$onDismiss;
                NavController billingClientStateListener = this.$navController;
                Modifier billingResult = this.$modifier;
                Composer composer2 = (Composer) p1Composer;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoryAndRoleBottomSheetKt.StoryAndRoleBottomSheet(skuDetails, billingClientStateListener, billingResult, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
