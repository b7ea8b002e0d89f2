/*
 * Restarts one screen composable when the Compose runtime recomposes it. Each instance captures a
 * nav controller, the flags of the first call and a kind number. The runtime calls invoke with a
 * Composer and a boxed changed value. invoke switches on kind and calls that screen again with the
 * stored controller and refreshed flags. One class serves fifteen screens, so the restart
 * callbacks differ only in these three values.
 */
package app.ui.my;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.norveno.NorvenoFailScreenKt;
import app.norveno.screen.NorvenoScreenKt;
import app.createstory.CreateStoryScreenKt;
import app.localmusic.LocalMusicScreenKt;
import app.roledetail.RoleDetailScreenKt;
import app.searchrole.SearchRoleScreenKt;
import app.selectrole.ui.SelectRoleScreenKt;
import ui.backgroundmusic.BackgroundMusicScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeAdapter implements Function2 {

    /**
     * Kinds 0 to 13 each pick an explicit case, and every other value, negatives included, falls
     * to the default and shows the role detail screen.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever screen runs.
     */
    public final NavController $navController;
    /**
     * Holds the changed flags the screen was first called with, not a counter; invoke derives the
     * restart flags from this field rather than from its own argument.
     */
    public final int $recompositionTrigger;

    /**
     * Argument order differs from field order: the second int is the flags and the third the kind.
     * Example: new ScreenRecomposeAdapter(nav, 6, 2) later calls RechargeScreen with flags built
     * from 6 | 1 = 7.
     */
    public ScreenRecomposeAdapter(NavController navController, int i, int i2) {
        this.kind = i2;
        this.$navController = navController;
        this.$recompositionTrigger = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Each case unboxes the runtime's own changed argument only to fail fast on null, and its
        // value never reaches the screen.
        Integer changed = (Integer) obj2;
        // Re-invokes the screen selected by kind with the updated changed flags
        switch (kind) {
            case 0: {
                changed.intValue();
                // Setting the lowest bit asks the restarted screen to run rather than skip, and
                // the result then goes through updateChangedFlags before the call; every case
                // repeats this step, so a new case must too.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                // Every screen here takes the same three arguments, which lets one adapter share
                // the restart logic.
                MyRevenueListScreenKt.MyRevenueListScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                ProfileScreenKt.ProfileScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                RechargeScreenKt.RechargeScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // This case checks for null with getClass instead of intValue; a null still throws
                // and the value is still ignored.
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                SettingScreenKt.SettingScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                SettingScreenKt.AboutScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                UserAgreementScreenKt.UserAgreementScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                WalletScreenKt.WalletScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                SelectRoleScreenKt.SelectRoleScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                SearchRoleScreenKt.SearchRoleScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                NorvenoFailScreenKt.NorvenoFailScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                NorvenoScreenKt.NorvenoScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                BackgroundMusicScreenKt.BackgroundMusicScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                CreateStoryScreenKt.CreateStoryScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                LocalMusicScreenKt.LocalMusicScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 14 and for every other value outside 0 to 13.
            default: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$recompositionTrigger | 1);
                RoleDetailScreenKt.RoleDetailScreen(this.$navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
