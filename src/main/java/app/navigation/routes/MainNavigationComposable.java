/*
 * Renders the screen for one navigation destination, chosen by an integer fixed when the object is
 * built. invoke receives an animation scope, a back stack entry, a Composer and a change bitmask.
 * It branches on the stored index, decodes any typed route arguments from the entry with toRoute,
 * and calls that screen's composable with the shared NavHostController. Each branch wraps its call
 * in a Compose trace section that opens and closes only while tracing is on, then returns Unit.
 * Indices 0 through 28 each have a case, and every other value falls to the create-role screen.
 */
package app.navigation.routes;

import app.homedetail.HomeDetailScreenKt;

import app.homesearch.ui.HomeSearchScreenKt;

import app.login.password.ForgetPasswordComposables;

import app.comment.ui.CommentScreenKt;
import app.comment.ui.ReceivedLikeScreenKt;
import app.comment.ui.AttentionScreenKt;
import app.comment.ui.SysInformScreenKt;

import app.screens.lists.MorePlotsStoriesScreenKt;

import app.ui.my.FeedbackScreenKt;
import app.ui.my.TeenPasswordScreenKt;
import app.ui.my.ArticleScreenKt;
import app.ui.my.FollowUi;
import app.ui.my.BindErrorScreenKt;
import app.ui.my.BindWxPayScreenKt;
import app.ui.my.PictureViewScreenKt;
import app.ui.my.DeleteAccountPassScreenKt;
import app.ui.my.AccountSettingsScreenKt;
import app.ui.my.FansScreenKt;
import app.ui.my.DeleteAccountScreenKt;
import app.ui.my.FeedbackHistoryScreenKt;
import app.ui.my.TeenModeScreenKt;

import app.ui.callbacks.ReportScreenKt;

import app.selectrole.ui.SelectRoleScreenKt;

import app.selectrole.model.SelectRoleDetailScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavHostController;

import com.dalmeren.phantombox.navigation.AppNavigationDestination;
import com.dalmeren.phantombox.navigation.ArticleDestination;
import com.dalmeren.phantombox.navigation.CreateRoleDestination;
import com.dalmeren.phantombox.navigation.FansDestination;
import com.dalmeren.phantombox.navigation.FollowDestination;
import com.dalmeren.phantombox.navigation.HomeDestination;
import com.dalmeren.phantombox.navigation.HomeDetailDestination;
import com.dalmeren.phantombox.navigation.MorePlotsStoriesDestination;
import com.dalmeren.phantombox.navigation.PictrueViewDestination;
import com.dalmeren.phantombox.navigation.ReportDestination;
import com.dalmeren.phantombox.navigation.SelectRoleDetailDestination;
import com.dalmeren.phantombox.navigation.TeenPasswordDestination;

import app.membership.AppNavigationRoute;

import app.navigation.AppNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import app.createrole.ui.CreateRoleScreenKt;

import app.createstory.CreateStoryScreenKt;
import app.login.password.FirstSetPasswordScreenKt;

import app.searchrole.SearchRoleScreenKt;

import app.home.HomeScreenKt;

/**
 * One class serves all these destinations, with each instance bound to one screen by its index.
 * Because it implements the raw Function4, invoke gets all four arguments as Object and casts them
 * itself. An argument of the wrong runtime type fails with ClassCastException before anything is
 * composed.
 */
public final class MainNavigationComposable implements Function4 {

    /**
     * Selects the branch of invoke. It is set once in the constructor and never changes, so a
     * given instance always renders the same screen. Values 0 to 28 pick a labelled case, and any
     * other value, for example 29 or -1, reaches default.
     */
    public final int $switch_field;
    /**
     * The controller is handed to every screen as its first argument, so all destinations built
     * from this class navigate through the same back stack.
     */
    public final NavHostController $navController;

    /**
     * The parameters arrive as (controller, index) but are stored in the other order. Callers must
     * pass the controller first and the index second, or the call will not compile.
     */
    public MainNavigationComposable(NavHostController navController, int switchField) {
        this.$switch_field = switchField;
        this.$navController = navController;
    }

    // Each index renders one destination of the main navigation graph.
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // default is written first, but a Java switch tests every case label before falling to
        // default, whatever the textual order. So default runs only for an index with no label,
        // not for index 0.
        switch (this.$switch_field) {
            default: {
                // These casts follow the order the Function4 arguments are given in: scope, back
                // stack entry, Composer, then the boxed change bitmask.
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                // The bitmask arrives boxed, so it is read through Number.intValue. A null here
                // would throw NullPointerException.
                int changed = ((Number) changedArg).intValue();
                // isTraceInProgress is checked before the start call so that the label string is
                // only passed along while a trace is being recorded.
                if (ComposerKt.isTraceInProgress()) {
                    // The integer key and the label together identify this branch's section in a
                    // trace. The changed bitmask is forwarded as the first dirty word, and -1
                    // fills the second.
                    ComposerKt.traceEventStart(-395055484, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:118)");
                }
                // Each toRoute call decodes a fresh CreateRoleDestination from the entry's
                // arguments. All three reads in this branch therefore see the same values, because
                // they come from the same entry.
                String source = ((CreateRoleDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(CreateRoleDestination.class))).getSource();
                String id = ((CreateRoleDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(CreateRoleDestination.class))).getId();
                String page = ((CreateRoleDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(CreateRoleDestination.class))).getPage();
                // The screen takes source, id, then page. All three are Strings, so a swapped
                // order would still compile and silently pass the wrong values. The trailing 0 is
                // the callee's $changed word.
                CreateRoleScreenKt.CreateRoleScreen(this.$navController, source, id, page, composer, 0);
                // The end check mirrors the start check, so a section is closed only when one was
                // opened. This keeps the trace's start and end events paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Function4 must return an Object, so every branch ends by returning the Unit
                // singleton instead of nothing.
                return Unit.INSTANCE;
            }
            case 28: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    // Each branch has its own trace key and label, so its section can be told
                    // apart from the other destinations in a trace.
                    ComposerKt.traceEventStart(-1444924699, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:113)");
                }
                // This destination reads no route arguments. The screen gets only the controller,
                // the Composer and a $changed of 0.
                SearchRoleScreenKt.SearchRoleScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1800173382, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:108)");
                }
                // As with SearchRoleScreen above, no route fields are decoded, and the controller
                // is the screen's only input.
                CreateStoryScreenKt.CreateStoryScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2066358663, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:434)");
                }
                // isSelf is a primitive boolean read from the decoded FansDestination, so it is
                // never null. userId is read from a second decode of the same entry.
                boolean isSelf = ((FansDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(FansDestination.class))).isSelf();
                String userId = ((FansDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(FansDestination.class))).getUserId();
                // FansScreen takes the controller, then isSelf, then userId, matching the order in
                // which they were read here.
                FansScreenKt.FansScreen(this.$navController, isSelf, userId, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(606322383, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:427)");
                }
                // This branch mirrors the fans branch field for field, but decodes
                // FollowDestination instead of FansDestination.
                boolean isSelf = ((FollowDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(FollowDestination.class))).isSelf();
                String userId = ((FollowDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(FollowDestination.class))).getUserId();
                // The follow screen is reached through FollowUi, not through a ...Kt holder class
                // like its neighbours. Its arguments follow the same controller, isSelf, userId
                // order as the fans branch.
                FollowUi.FollowScreen(this.$navController, isSelf, userId, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(750304167, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:103)");
                }
                FirstSetPasswordScreenKt.FirstSetPasswordScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-443546832, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:421)");
                }
                // Only the id field is taken from SelectRoleDetailDestination and passed on.
                String id = ((SelectRoleDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(SelectRoleDetailDestination.class))).getId();
                SelectRoleDetailScreenKt.SelectRoleDetailScreen(this.$navController, id, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1493416047, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:416)");
                }
                // This is the role list with no arguments. Its detail screen is the case 23 branch
                // above, which does receive an id.
                SelectRoleScreenKt.SelectRoleScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1751682034, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:411)");
                }
                // The forget-password screen is reached through ForgetPasswordComposables rather
                // than a ...Kt class, and it takes no route fields.
                ForgetPasswordComposables.ForgetPasswordScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(701812819, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:406)");
                }
                // Unlike the other argument-carrying branches, this one decodes the route once and
                // passes the whole ArticleDestination object. ArticleScreen reads its fields
                // itself, so a field added to ArticleDestination needs no change here.
                ArticleDestination destination = (ArticleDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(ArticleDestination.class));
                ArticleScreenKt.ArticleScreen(this.$navController, destination, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-348056396, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:401)");
                }
                // Cases 16 through 19 all render message-related screens from the same package,
                // and none of them needs route arguments.
                ReceivedLikeScreenKt.ReceivedLikeScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1397925611, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:396)");
                }
                // SysInformScreen is built like its neighbours, with the controller, the Composer
                // and a $changed of 0.
                SysInformScreenKt.SysInformScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1847172470, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:391)");
                }
                // AttentionScreen takes no route data.
                AttentionScreenKt.AttentionScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(797303255, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:386)");
                }
                // CommentScreen takes no route data. Any selection state it needs has to come from
                // somewhere other than this entry.
                CommentScreenKt.CommentScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-252565960, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:378)");
                }
                // key and themeColor come from two separate decodes of
                // MorePlotsStoriesDestination. The screen takes them in the same order they are
                // read: key first, then themeColor.
                String key = ((MorePlotsStoriesDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(MorePlotsStoriesDestination.class))).getKey();
                String themeColor = ((MorePlotsStoriesDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(MorePlotsStoriesDestination.class))).getThemeColor();
                MorePlotsStoriesScreenKt.MorePlotsStoriesScreen(this.$navController, key, themeColor, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1874852210, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:367)");
                }
                // Five fields are read with five separate toRoute decodes, in the order id,
                // roleImage, themeColor, source, type.
                String id = ((HomeDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDetailDestination.class))).getId();
                String roleImage = ((HomeDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDetailDestination.class))).getRoleImage();
                String themeColor = ((HomeDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDetailDestination.class))).getThemeColor();
                String source = ((HomeDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDetailDestination.class))).getSource();
                String type = ((HomeDetailDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDetailDestination.class))).getType();
                // HomeDetailScreen takes these Strings in a different order than they were read:
                // source, id, type, roleImage, themeColor. The locals are named, so the mapping is
                // correct, but reordering the call by position alone would mix up values of the
                // same type without a compile error.
                HomeDetailScreenKt.HomeDetailScreen(this.$navController, source, id, type, roleImage, themeColor, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-299565048, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:95)");
                }
                // bottomNavigationBarHeight is a primitive int read from HomeDestination, so it
                // has no null case, unlike the String reason and id that follow.
                int bottomNavigationBarHeight = ((HomeDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDestination.class))).getBottomNavigationBarHeight();
                String reason = ((HomeDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDestination.class))).getReason();
                String id = ((HomeDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(HomeDestination.class))).getId();
                // HomeScreen gets a literal false as its third argument, then two trailing ints: a
                // $changed of 384 and a $default of 0. 384 is 3 shifted left by 7, which sets bits
                // only in the slot that Compose's three-bits-per-parameter $changed layout gives
                // the third parameter, the constant false. Every other screen in this switch gets
                // a single 0.
                HomeScreenKt.HomeScreen(this.$navController, bottomNavigationBarHeight, false, reason, id, composer, 384, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1370245871, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:361)");
                }
                // The decoded ReportDestination is used only for getWorkId.
                String workId = ((ReportDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(ReportDestination.class))).getWorkId();
                // workId is the only route field this screen gets.
                ReportScreenKt.ReportScreen(this.$navController, workId, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(320376656, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:356)");
                }
                // HomeSearchScreen needs nothing from the entry. Search input state, if any, is
                // not passed through the route.
                HomeSearchScreenKt.HomeSearchScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-729492559, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:351)");
                }
                // This is the first step of account deletion. The case 6 branch renders
                // DeleteAccountPassScreen, and neither one takes route arguments.
                DeleteAccountScreenKt.DeleteAccountScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1779361774, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:346)");
                }
                // imageUrl and type come from two decodes of PictrueViewDestination, a name used
                // exactly as declared. They are passed to PictureViewScreen in the same order.
                String imageUrl = ((PictrueViewDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(PictrueViewDestination.class))).getImageUrl();
                String type = ((PictrueViewDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(PictrueViewDestination.class))).getType();
                PictureViewScreenKt.PictureViewScreen(this.$navController, imageUrl, type, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1465736307, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:341)");
                }
                // The feedback history screen (case 8) and the feedback form (case 7) are separate
                // destinations. Both take only the controller.
                FeedbackHistoryScreenKt.FeedbackHistoryScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(415867092, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:336)");
                }
                // FeedbackScreen takes no route fields.
                FeedbackScreenKt.FeedbackScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-634002123, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:331)");
                }
                // DeleteAccountPassScreen takes only the controller, the Composer and a $changed
                // of 0.
                DeleteAccountPassScreenKt.DeleteAccountPassScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1683871338, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:325)");
                }
                // type is passed as decoded.
                String type = ((TeenPasswordDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(TeenPasswordDestination.class))).getType();
                // TeenPasswordScreen gets the type string exactly as toRoute produced it, with no
                // checks or conversion in this branch.
                TeenPasswordScreenKt.TeenPasswordScreen(this.$navController, type, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1561226743, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:320)");
                }
                // TeenModeScreen has no route arguments. Its password step is the case 5 branch,
                // which does carry a type.
                TeenModeScreenKt.TeenModeScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-61059507, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:315)");
                }
                // AccountSettingsScreen takes no route fields.
                AccountSettingsScreenKt.AccountSettingsScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1349434263, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:87)");
                }
                // Enum.valueOf needs the string to match a constant name of AppNavigationRoute
                // exactly, including case. Any other text throws IllegalArgumentException, and a
                // null throws NullPointerException. Either way the exception is raised while this
                // destination is composing, before AppNavigation is called.
                AppNavigationRoute startRoute = AppNavigationRoute.valueOf(((AppNavigationDestination) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(AppNavigationDestination.class))).getStartDestination());
                // This branch calls AppNavigation with the parsed start route. It is
                // separate from HomeScreenKt.HomeScreen, which the HomeDestination branch uses.
                AppNavigationKt.AppNavigation(this.$navController, startRoute, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1110928722, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:310)");
                }
                // BindErrorScreen and the case 0 screen both come from the same package and are
                // built the same way: controller in, $changed of 0, no route data.
                BindErrorScreenKt.BindErrorScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2134169359, changed, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:305)");
                }
                // Index 0 is the lowest labelled case. Like every branch it ends its trace section
                // and returns Unit after the screen call.
                BindWxPayScreenKt.BindWxPayScreen(this.$navController, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
