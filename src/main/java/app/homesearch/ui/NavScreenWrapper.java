/*
 * A restart lambda for thirty navigation screens and screen sections, each of which takes only a
 * NavController. invoke ignores the value of its second argument beyond checking that it is an
 * Integer. It then re-calls the composable chosen by kind, passing the composer and the captured
 * flags with their low bit set and run through updateChangedFlags. Kinds 0 to 28 each map to one
 * function. Every other value, negative ones included, falls to RevenueItem, so a kind outside
 * that range draws the item rather than failing.
 */
package app.homesearch.ui;

import app.comment.ui.AttentionScreenKt;
import app.comment.ui.CommentScreenKt;
import app.comment.ui.ReceivedLikeScreenKt;
import app.comment.ui.SysInformScreenKt;

import app.login.password.FirstSetPasswordScreenKt;
import app.login.password.ForgetPasswordComposables;
import app.login.password.LoginScreenKt;

import app.ui.my.AboutUsScreenKt;
import app.ui.my.AccountSettingsScreenKt;
import app.ui.my.ActivateMembershipScreenKt;
import app.ui.my.ActivityCenterScreenKt;
import app.ui.my.BindAlipayScreenKt;
import app.ui.my.BindErrorScreenKt;
import app.ui.my.BindWxPayScreenKt;
import app.ui.my.BlackListScreenKt;
import app.ui.my.DeleteAccountPassScreenKt;
import app.ui.my.DeleteAccountScreenKt;
import app.ui.my.DraftsScreenKt;
import app.ui.my.EditMineScreenKt;
import app.ui.my.FeedbackHistoryScreenKt;
import app.ui.my.FeedbackScreenKt;
import app.ui.my.MyBatteryDetailsScreenKt;
import app.ui.my.MyBatteryScreenKt;
import app.ui.my.MyRevenueDetailScreenKt;
import app.ui.my.RevenueListComponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so that Compose can call it with a Composer and an Integer.
 */
public final class NavScreenWrapper implements Function2 {
    /**
     * Set at construction and never changed, so it picks one target for the wrapper's whole life.
     * Another screen needs another wrapper.
     */
    public final int kind;
    /**
     * The only argument, besides the composer and flags, that every target receives.
     */
    public final NavController navController;
    /**
     * Flags of the original call, reused on every re-run in place of the flags passed to invoke.
     */
    public final int changed;

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public NavScreenWrapper(NavController navController, int changed, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.changed = changed;
    }

    /**
     * Returns Unit.INSTANCE once the target composable returns. Any exception thrown by a target
     * or by the Integer check propagates to the caller.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects which screen is recomposed
        switch (this.kind) {
            // Kind 0 is the search screen itself, the one target from this package.
            case 0:
                ((Integer) changedArg).getClass();
                // Each branch repeats the same three steps: the Integer check, the call, and the
                // Unit return. Adding a screen means adding a case with an unused kind value
                // before the default.
                HomeSearchScreenKt.HomeSearchScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 1 to 3 are the password and login screens from app.login.password.
            case 1:
                ((Integer) changedArg).getClass();
                FirstSetPasswordScreenKt.FirstSetPasswordScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // ForgetPasswordComposables is not named like the Kt holders around it, but it is
            // called the same way.
            case 2:
                ((Integer) changedArg).getClass();
                ForgetPasswordComposables.ForgetPasswordScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).getClass();
                // Every target gets the same NavController, so navigation from any of them uses
                // the controller this wrapper was built with.
                LoginScreenKt.LoginScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 4 to 7 come from app.comment.ui.
            case 4:
                ((Integer) changedArg).getClass();
                AttentionScreenKt.AttentionScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).getClass();
                CommentScreenKt.CommentScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).getClass();
                ReceivedLikeScreenKt.ReceivedLikeScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).getClass();
                SysInformScreenKt.SysInformScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 8 onward come from app.ui.my.
            case 8:
                ((Integer) changedArg).getClass();
                AboutUsScreenKt.AboutUsScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 9 calls a second function on the same holder as kind 8. Kinds 11 and 14 follow
            // the same pattern for the account settings and activity center holders.
            case 9:
                ((Integer) changedArg).getClass();
                AboutUsScreenKt.AgreementList(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).getClass();
                AccountSettingsScreenKt.AccountSettingsScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).getClass();
                AccountSettingsScreenKt.AccSettingList(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) changedArg).getClass();
                ActivateMembershipScreenKt.ActivateMembershipScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).getClass();
                ActivityCenterScreenKt.ActivityCenterScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).getClass();
                ActivityCenterScreenKt.ActivityList(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).getClass();
                BindAlipayScreenKt.BindAlipayScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).getClass();
                BindErrorScreenKt.BindErrorScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).getClass();
                BindWxPayScreenKt.BindWxPayScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // This target's name starts with a lower-case letter, unlike the rest, but it is
            // called the same way.
            case 18:
                ((Integer) changedArg).getClass();
                BlackListScreenKt.blackListScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).getClass();
                DeleteAccountPassScreenKt.DeleteAccountPassScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 19 and 20 are two separate delete-account screens from different holders.
            case 20:
                ((Integer) changedArg).getClass();
                DeleteAccountScreenKt.DeleteAccountScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).getClass();
                DraftsScreenKt.DraftsScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).getClass();
                EditMineScreenKt.EditMineScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) changedArg).getClass();
                FeedbackHistoryScreenKt.FeedbackHistoryScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) changedArg).getClass();
                FeedbackScreenKt.FeedbackScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) changedArg).getClass();
                MyBatteryDetailsScreenKt.MyBatteryDetailsScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) changedArg).getClass();
                MyBatteryScreenKt.MyBatteryScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) changedArg).getClass();
                MyRevenueDetailScreenKt.MyRevenueDetailScreen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 28 and the default both call into RevenueListComponents: the screen here, and
            // an item in the default.
            case 28:
                ((Integer) changedArg).getClass();
                RevenueListComponents.Screen(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for 29 and for any value outside 0 to 28.
            default:
                ((Integer) changedArg).getClass();
                // RevenueItem gets only the NavController here, with no item data.
                RevenueListComponents.RevenueItem(this.navController, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
