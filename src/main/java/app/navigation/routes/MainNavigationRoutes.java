/*
 * Renders the content of one navigation destination. Each instance holds a fixed index and a
 * shared NavHostController, and its four-argument invoke receives the animated scope, the
 * back-stack entry, the Composer and a changed-flags int. The index picks a switch branch, and
 * every branch does the same steps: it null-checks the scope and entry, opens a composition trace
 * event when tracing is on, calls one screen composable, closes the trace and returns Unit.
 * Branches for destinations that take parameters first rebuild a typed destination object from the
 * entry with toRoute and pass its fields to the screen; the others pass only the controller. Any
 * index outside 0 to 27 renders the withdraw screen.
 */
package app.navigation.routes;

import app.ixdarix.IxdaRixScreenKt;

import app.ui.my.AboutUsScreenKt;
import app.ui.my.ActivateMembershipScreenKt;
import app.ui.my.ActivityCenterScreenKt;
import app.ui.my.BlackListScreenKt;
import app.ui.my.DraftsScreenKt;
import app.ui.my.EditMineScreenKt;
import app.ui.my.MyBatteryDetailsScreenKt;
import app.ui.my.MyBatteryScreenKt;
import app.ui.my.MyRevenueDetailScreenKt;
import app.ui.my.MyScreenUi;
import app.ui.my.PurchaseRecordsComposables;
import app.ui.my.RenewalManageKt;
import app.ui.my.RevenueListComponents;
import app.ui.my.RevenueScreens;
import app.ui.my.SettingScreenKt;
import app.ui.my.WithdrawDialogsKt;

import app.mysound.ui.MySoundScreenKt;

import app.search.ui.SearchScreenKt;

import app.selectvoice.ui.SelectVoiceScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavHostController;

import com.dalmeren.phantombox.navigation.WelraTroDestination;
import com.dalmeren.phantombox.navigation.AuthorDetailDestination;
import com.dalmeren.phantombox.navigation.CroppingAvatarDestination;
import com.dalmeren.phantombox.navigation.CroppingBgDestination;
import com.dalmeren.phantombox.navigation.IxdaRixDestination;
import com.dalmeren.phantombox.navigation.MySoundDestination;
import com.dalmeren.phantombox.navigation.SearchDestination;
import com.dalmeren.phantombox.navigation.SelectVoiceDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.welratro.ui.WelraTroScreenKt;

import app.norveno.NorvenoFailScreenKt;

import app.norveno.screen.NorvenoScreenKt;

import app.avatar.crop.CroppingAvatarScreenKt;

import ui.backgroundmusic.BackgroundMusicScreenKt;

import app.cropping.CroppingBgScreenKt;

import app.navigation.AppNavigationKt;

import app.login.password.LoginScreenKt;

import app.membership.AppNavigationRoute;

/**
 * One class serves every destination in this table. The screen an instance draws is set once by
 * routeIndex, so the same instance renders the same screen on every recomposition, and the host
 * can keep one instance per destination.
 */
public final class MainNavigationRoutes implements Function4 {
    /**
     * Set by the caller at construction and never changed. The values 0 to 27 map to the numbered
     * cases; any other value, negative or too large, reaches the default branch and shows the
     * withdraw screen.
     */
    public final int routeIndex;
    /**
     * This controller is handed to every screen so it can navigate onward. It is the only state
     * the branches share, and invoke only reads it, never replaces it.
     */
    public final NavHostController navController;

    /**
     * Both values are stored without checks. A null controller is not rejected here; it is passed
     * as is to whichever screen the index selects.
     */
    public MainNavigationRoutes(NavHostController navHostController, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navController = navHostController;
    }

    /**
     * Called by the navigation host each time this destination's content composes, and again on
     * recomposition. The four arguments arrive as Object and are cast to AnimatedContentScope,
     * NavBackStackEntry, Composer and Number, in that order. A wrong type throws
     * ClassCastException before any screen runs. Every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each index renders the composable content of one navigation destination.
        switch (this.routeIndex) {
            // Index 0 draws the Norveno screen. It reads nothing from the back-stack entry, so the
            // entry is only null-checked and then left unused.
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The changed-flags int comes in boxed as a Number. It is unboxed only to be given
                // to the trace start; the screen call below passes its own 0 instead of forwarding
                // it.
                int intValue = ((Number) obj4).intValue();
                // checkNotNullParameter throws NullPointerException, naming the parameter, when a
                // value is null, so nothing below runs with a missing scope or entry. The scope is
                // checked in every branch but never used after that.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                // The tracing hooks do nothing unless a trace is being recorded. The start and the
                // end calls each sit behind this same check, so a trace event opened here is
                // closed by the matching call after the screen returns.
                if (ComposerKt.isTraceInProgress()) {
                    // Each branch passes its own fixed key and label here. They only identify the
                    // event in a recorded trace; changing them alters what the trace shows, not
                    // which screen renders.
                    ComposerKt.traceEventStart(1704682946, intValue, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:132)");
                }
                // Most screens take the controller, then the Composer and a zero change value.
                // Case 9 takes its source ahead of the controller.
                NorvenoScreenKt.NorvenoScreen(this.navController, composer, 0);
                // Closes the event opened above, and only after the screen composable has
                // returned, so the traced span covers the whole screen call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Every branch ends this way. A lambda with no result must return the single Unit
                // value that Kotlin's function types expect.
                return Unit.INSTANCE;
            // Index 1 draws the Norveno failure screen. It has the same argument shape as index 0
            // and differs only in the screen function and the trace key.
            case 1:
                AnimatedContentScope norvenoFailScope = (AnimatedContentScope) obj;
                NavBackStackEntry norvenoFailEntry = (NavBackStackEntry) obj2;
                Composer norvenoFailComposer = (Composer) obj3;
                int norvenoFailChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(norvenoFailScope, "$this$composable");
                Intrinsics.checkNotNullParameter(norvenoFailEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1587329740, norvenoFailChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:137)");
                }
                // Only the controller, the Composer and 0 are passed; no value from the entry
                // reaches this screen.
                NorvenoFailScreenKt.NorvenoFailScreen(this.navController, norvenoFailComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 2 crops a background image. It is the first branch whose content depends on
            // the back-stack entry, and its null-check names that parameter backStackEntry rather
            // than it.
            case 2:
                AnimatedContentScope croppingBgScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer croppingBgComposer = (Composer) obj3;
                int croppingBgChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(croppingBgScope, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-537460525, croppingBgChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:142)");
                }
                // toRoute rebuilds a CroppingBgDestination from the entry's arguments, looking the
                // type up by its Kotlin class. The local is named imageUri but holds the
                // destination's fileId, which goes to the screen as its second argument.
                String imageUri = ((com.dalmeren.phantombox.navigation.CroppingBgDestination) NavBackStackEntryKt.toRoute(backStackEntry, Reflection.getOrCreateKotlinClass(com.dalmeren.phantombox.navigation.CroppingBgDestination.class))).getFileId();
                NavHostController navHostController = this.navController;
                // The order here is controller, file id, Composer, then 0. The file id is passed
                // without any check for null or empty.
                CroppingBgScreenKt.CroppingBgScreen(navHostController, imageUri, croppingBgComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 3 crops an avatar and needs four route fields: the file id and the three
            // floats offsetX, offsetY and scale.
            case 3:
                AnimatedContentScope croppingAvatarScope = (AnimatedContentScope) obj;
                NavBackStackEntry croppingAvatarEntry = (NavBackStackEntry) obj2;
                Composer croppingAvatarComposer = (Composer) obj3;
                int croppingAvatarChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(croppingAvatarScope, "$this$composable");
                Intrinsics.checkNotNullParameter(croppingAvatarEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(512408690, croppingAvatarChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:148)");
                }
                // This first decode supplies only the file id. Each of the three floats below
                // comes from its own fresh toRoute call on the same entry.
                CroppingAvatarDestination croppingAvatarDestination = (CroppingAvatarDestination) NavBackStackEntryKt.toRoute(croppingAvatarEntry, Reflection.getOrCreateKotlinClass(CroppingAvatarDestination.class));
                String avatarImageUri = croppingAvatarDestination.getFileId();
                // cropWidth and cropHeight hold offsetX and offsetY, not sizes. The screen
                // receives them as its third and fourth arguments, then scale as the fifth.
                // Because all three are floats, reordering them still compiles but moves or scales
                // the crop differently.
                float cropWidth = ((CroppingAvatarDestination) NavBackStackEntryKt.toRoute(croppingAvatarEntry, Reflection.getOrCreateKotlinClass(CroppingAvatarDestination.class))).getOffsetX();
                float cropHeight = ((CroppingAvatarDestination) NavBackStackEntryKt.toRoute(croppingAvatarEntry, Reflection.getOrCreateKotlinClass(CroppingAvatarDestination.class))).getOffsetY();
                float cropScale = ((CroppingAvatarDestination) NavBackStackEntryKt.toRoute(croppingAvatarEntry, Reflection.getOrCreateKotlinClass(CroppingAvatarDestination.class))).getScale();
                NavHostController croppingAvatarController = this.navController;
                // CroppingAvatarScreen takes seven arguments, the most of any call here. The
                // controller comes first and the Composer and 0 come last, as in the other
                // branches.
                CroppingAvatarScreenKt.CroppingAvatarScreen(croppingAvatarController, avatarImageUri, cropWidth, cropHeight, cropScale, croppingAvatarComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 4 picks a voice. SelectVoiceDestination supplies two Strings, a roleId and a
            // soundId.
            case 4:
                AnimatedContentScope selectVoiceScope = (AnimatedContentScope) obj;
                NavBackStackEntry selectVoiceEntry = (NavBackStackEntry) obj2;
                Composer selectVoiceComposer = (Composer) obj3;
                int selectVoiceChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(selectVoiceScope, "$this$composable");
                Intrinsics.checkNotNullParameter(selectVoiceEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1562277905, selectVoiceChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:157)");
                }
                SelectVoiceDestination selectVoiceDestination = (SelectVoiceDestination) NavBackStackEntryKt.toRoute(selectVoiceEntry, Reflection.getOrCreateKotlinClass(SelectVoiceDestination.class));
                // The roleId is taken from the first decode. The soundId on the next line comes
                // from a second toRoute call on the same entry.
                String selectVoiceId = selectVoiceDestination.getRoleId();
                // selectVoiceName holds the soundId, not a name. The screen gets roleId second and
                // soundId third, and since both are Strings, their order is the only thing that
                // keeps them apart.
                String selectVoiceName = ((SelectVoiceDestination) NavBackStackEntryKt.toRoute(selectVoiceEntry, Reflection.getOrCreateKotlinClass(SelectVoiceDestination.class))).getSoundId();
                NavHostController selectVoiceController = this.navController;
                SelectVoiceScreenKt.SelectVoiceScreen(selectVoiceController, selectVoiceId, selectVoiceName, selectVoiceComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 5 follows the same two-string pattern with IxdaRixDestination. It passes the
            // destination's roleId and then its ixdaRixJsonId.
            case 5:
                AnimatedContentScope ixdaRixScope = (AnimatedContentScope) obj;
                NavBackStackEntry ixdaRixEntry = (NavBackStackEntry) obj2;
                Composer ixdaRixComposer = (Composer) obj3;
                int ixdaRixChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(ixdaRixScope, "$this$composable");
                Intrinsics.checkNotNullParameter(ixdaRixEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1682820176, ixdaRixChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:164)");
                }
                IxdaRixDestination ixdaRixDestination = (IxdaRixDestination) NavBackStackEntryKt.toRoute(ixdaRixEntry, Reflection.getOrCreateKotlinClass(IxdaRixDestination.class));
                String ixdaRixId = ixdaRixDestination.getRoleId();
                // ixdaRixName holds the ixdaRixJsonId field, read from a second decode of the
                // entry. Despite the local name, it is the third argument of IxdaRixScreen.
                String ixdaRixName = ((IxdaRixDestination) NavBackStackEntryKt.toRoute(ixdaRixEntry, Reflection.getOrCreateKotlinClass(IxdaRixDestination.class))).getIxdaRixJsonId();
                NavHostController ixdaRixController = this.navController;
                IxdaRixScreenKt.IxdaRixScreen(ixdaRixController, ixdaRixId, ixdaRixName, ixdaRixComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 6 repeats the role-plus-sound shape of index 4, this time with
            // MySoundDestination.
            case 6:
                AnimatedContentScope mySoundScope = (AnimatedContentScope) obj;
                NavBackStackEntry mySoundEntry = (NavBackStackEntry) obj2;
                Composer mySoundComposer = (Composer) obj3;
                int mySoundChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(mySoundScope, "$this$composable");
                Intrinsics.checkNotNullParameter(mySoundEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-632950961, mySoundChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:172)");
                }
                MySoundDestination mySoundDestination = (MySoundDestination) NavBackStackEntryKt.toRoute(mySoundEntry, Reflection.getOrCreateKotlinClass(MySoundDestination.class));
                String mySoundId = mySoundDestination.getRoleId();
                // As in index 4, the variable named mySoundName carries the soundId. It is passed
                // after the roleId.
                String mySoundName = ((MySoundDestination) NavBackStackEntryKt.toRoute(mySoundEntry, Reflection.getOrCreateKotlinClass(MySoundDestination.class))).getSoundId();
                NavHostController mySoundController = this.navController;
                MySoundScreenKt.MySoundScreen(mySoundController, mySoundId, mySoundName, mySoundComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 7 opens search with a single String taken from the route.
            case 7:
                AnimatedContentScope searchScope = (AnimatedContentScope) obj;
                NavBackStackEntry searchEntry = (NavBackStackEntry) obj2;
                Composer searchComposer = (Composer) obj3;
                int searchChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(searchScope, "$this$composable");
                Intrinsics.checkNotNullParameter(searchEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(416918254, searchChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:179)");
                }
                // The key field of SearchDestination becomes the screen's second argument.
                // Whatever value the route carries, empty included, is passed through without
                // checks here.
                String keyword = ((SearchDestination) NavBackStackEntryKt.toRoute(searchEntry, Reflection.getOrCreateKotlinClass(SearchDestination.class))).getKey();
                NavHostController searchController = this.navController;
                SearchScreenKt.SearchScreen(searchController, keyword, searchComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 8 renders the background music screen from the controller alone. Like indexes
            // 0 and 1, it null-checks the entry under the name it and reads nothing from it.
            case 8:
                AnimatedContentScope backgroundMusicScope = (AnimatedContentScope) obj;
                NavBackStackEntry backgroundMusicEntry = (NavBackStackEntry) obj2;
                Composer backgroundMusicComposer = (Composer) obj3;
                int backgroundMusicChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(backgroundMusicScope, "$this$composable");
                Intrinsics.checkNotNullParameter(backgroundMusicEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1466787469, backgroundMusicChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:185)");
                }
                BackgroundMusicScreenKt.BackgroundMusicScreen(this.navController, backgroundMusicComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 9 has the widest route: five String fields of WelraTroDestination, all
            // forwarded to one screen.
            case 9:
                AnimatedContentScope welraTroScope = (AnimatedContentScope) obj;
                NavBackStackEntry welraTroEntry = (NavBackStackEntry) obj2;
                Composer welraTroComposer = (Composer) obj3;
                int welraTroChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(welraTroScope, "$this$composable");
                Intrinsics.checkNotNullParameter(welraTroEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1778310612, welraTroChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:190)");
                }
                // Only the description is read from this first decode. The other four fields each
                // come from their own toRoute call on the same entry.
                WelraTroDestination welraTroDestination = (WelraTroDestination) NavBackStackEntryKt.toRoute(welraTroEntry, Reflection.getOrCreateKotlinClass(WelraTroDestination.class));
                // The local names do not match the fields: avatarName is welraTroJsonId,
                // avatarImageUrl is referenceImageJsonId, avatarId is source and avatarStyle is
                // selectedStyleId. Check the getter, not the variable name, when changing the call
                // below.
                String avatarName = ((WelraTroDestination) NavBackStackEntryKt.toRoute(welraTroEntry, Reflection.getOrCreateKotlinClass(WelraTroDestination.class))).getWelraTroJsonId();
                String avatarImageUrl = ((WelraTroDestination) NavBackStackEntryKt.toRoute(welraTroEntry, Reflection.getOrCreateKotlinClass(WelraTroDestination.class))).getReferenceImageJsonId();
                String avatarDescription = welraTroDestination.getDescription();
                String avatarId = ((WelraTroDestination) NavBackStackEntryKt.toRoute(welraTroEntry, Reflection.getOrCreateKotlinClass(WelraTroDestination.class))).getSource();
                String avatarStyle = ((WelraTroDestination) NavBackStackEntryKt.toRoute(welraTroEntry, Reflection.getOrCreateKotlinClass(WelraTroDestination.class))).getSelectedStyleId();
                NavHostController welraTroController = this.navController;
                // The screen takes the source ahead of the controller, then the role draft, the
                // reference image, the style and the description. All five are Strings, so
                // swapping two of them still compiles and shows the wrong text.
                WelraTroScreenKt.WelraTroScreen(avatarId, welraTroController, avatarName, avatarImageUrl, avatarStyle, avatarDescription, welraTroComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 10 renders LoginScreen with the controller only. This branch is the login
            // screen, wherever its index sits among the others.
            case 10:
                AnimatedContentScope loginScope = (AnimatedContentScope) obj;
                NavBackStackEntry loginEntry = (NavBackStackEntry) obj2;
                Composer loginComposer = (Composer) obj3;
                int loginChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(loginScope, "$this$composable");
                Intrinsics.checkNotNullParameter(loginEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1497581345, loginChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:77)");
                }
                // Nothing from the entry is used, so the login screen takes no route arguments.
                LoginScreenKt.LoginScreen(this.navController, loginComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 11 reuses the same myScreen composable as index 12. It passes a bar height of
            // 0 and a null member id, so nothing is read from the route.
            case 11:
                AnimatedContentScope mineScope = (AnimatedContentScope) obj;
                NavBackStackEntry mineEntry = (NavBackStackEntry) obj2;
                Composer mineComposer = (Composer) obj3;
                int mineChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(mineScope, "$this$composable");
                Intrinsics.checkNotNullParameter(mineEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-728441397, mineChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:209)");
                }
                // myScreen takes six arguments: the controller, the bar height, the member id, the
                // Composer and two trailing ints. Here those ints are 48 and 4, and they go
                // straight through, so they must follow that function's parameter list if it
                // changes.
                MyScreenUi.myScreen(this.navController, 0, null, mineComposer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 12 shows the profile for a given member. It reuses myScreen with values taken
            // from AuthorDetailDestination.
            case 12:
                AnimatedContentScope authorDetailScope = (AnimatedContentScope) obj;
                NavBackStackEntry authorDetailEntry = (NavBackStackEntry) obj2;
                Composer authorDetailComposer = (Composer) obj3;
                int authorDetailChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(authorDetailScope, "$this$composable");
                Intrinsics.checkNotNullParameter(authorDetailEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(893844853, authorDetailChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:217)");
                }
                // bean is decoded once and supplies the bar height. The member id comes from a
                // second decode of the same entry.
                AuthorDetailDestination bean = (AuthorDetailDestination) NavBackStackEntryKt.toRoute(authorDetailEntry, Reflection.getOrCreateKotlinClass(AuthorDetailDestination.class));
                // The height is an int from the route. Any value, zero or negative included, is
                // passed on unchanged; this branch does no clamping.
                int bottomNavigationBarHeight = bean.getBottomNavigationBarHeight();
                // The member id is a String. Index 11 passes null in this same position.
                String authorId = ((AuthorDetailDestination) NavBackStackEntryKt.toRoute(authorDetailEntry, Reflection.getOrCreateKotlinClass(AuthorDetailDestination.class))).getMemberId();
                NavHostController authorDetailController = this.navController;
                // The bar height and author id come from the route, and both trailing values are 0,
                // unlike the own-profile call in case 11.
                MyScreenUi.myScreen(authorDetailController, bottomNavigationBarHeight, authorId, authorDetailComposer, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 13 renders the settings screen. It takes only the controller, the Composer and
            // 0.
            case 13:
                AnimatedContentScope settingScope = (AnimatedContentScope) obj;
                NavBackStackEntry settingEntry = (NavBackStackEntry) obj2;
                Composer settingComposer = (Composer) obj3;
                int settingChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(settingScope, "$this$composable");
                Intrinsics.checkNotNullParameter(settingEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1943714068, settingChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:225)");
                }
                SettingScreenKt.SettingScreen(this.navController, settingComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 14 renders the EditMine screen. It has the same plain shape as index 13 and
            // reads nothing from its entry.
            case 14:
                AnimatedContentScope editMineScope = (AnimatedContentScope) obj;
                NavBackStackEntry editMineEntry = (NavBackStackEntry) obj2;
                Composer editMineComposer = (Composer) obj3;
                int editMineChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(editMineScope, "$this$composable");
                Intrinsics.checkNotNullParameter(editMineEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1301384013, editMineChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:230)");
                }
                EditMineScreenKt.EditMineScreen(this.navController, editMineComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 15 renders the about screen with the controller alone.
            case 15:
                AnimatedContentScope aboutUsScope = (AnimatedContentScope) obj;
                NavBackStackEntry aboutUsEntry = (NavBackStackEntry) obj2;
                Composer aboutUsComposer = (Composer) obj3;
                int aboutUsChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(aboutUsScope, "$this$composable");
                Intrinsics.checkNotNullParameter(aboutUsEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-251514798, aboutUsChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:235)");
                }
                AboutUsScreenKt.AboutUsScreen(this.navController, aboutUsComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 16 calls blackListScreen, a lower-case method of BlackListScreenKt. It takes
            // the same controller, Composer and 0 arguments as its neighbours.
            case 16:
                AnimatedContentScope blackListScope = (AnimatedContentScope) obj;
                NavBackStackEntry blackListEntry = (NavBackStackEntry) obj2;
                Composer blackListComposer = (Composer) obj3;
                int blackListChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(blackListScope, "$this$composable");
                Intrinsics.checkNotNullParameter(blackListEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(798354417, blackListChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:240)");
                }
                BlackListScreenKt.blackListScreen(this.navController, blackListComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 17 renders the activity center screen. No route fields are read.
            case 17:
                AnimatedContentScope activityCenterScope = (AnimatedContentScope) obj;
                NavBackStackEntry activityCenterEntry = (NavBackStackEntry) obj2;
                Composer activityCenterComposer = (Composer) obj3;
                int activityCenterChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(activityCenterScope, "$this$composable");
                Intrinsics.checkNotNullParameter(activityCenterEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1848223632, activityCenterChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:245)");
                }
                ActivityCenterScreenKt.ActivityCenterScreen(this.navController, activityCenterComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 18 renders the membership activation screen with the controller only.
            case 18:
                AnimatedContentScope activateMembershipScope = (AnimatedContentScope) obj;
                NavBackStackEntry activateMembershipEntry = (NavBackStackEntry) obj2;
                Composer activateMembershipComposer = (Composer) obj3;
                int activateMembershipChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(activateMembershipScope, "$this$composable");
                Intrinsics.checkNotNullParameter(activateMembershipEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1396874449, activateMembershipChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:250)");
                }
                ActivateMembershipScreenKt.ActivateMembershipScreen(this.navController, activateMembershipComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 19 renders purchase records. The composable is a method of
            // PurchaseRecordsComposables rather than a ScreenKt class, but it is called the same
            // way.
            case 19:
                AnimatedContentScope purchaseRecordsScope = (AnimatedContentScope) obj;
                NavBackStackEntry purchaseRecordsEntry = (NavBackStackEntry) obj2;
                Composer purchaseRecordsComposer = (Composer) obj3;
                int purchaseRecordsChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(purchaseRecordsScope, "$this$composable");
                Intrinsics.checkNotNullParameter(purchaseRecordsEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-347005234, purchaseRecordsChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:255)");
                }
                PurchaseRecordsComposables.purchaseRecordsScreen(this.navController, purchaseRecordsComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 20 renders renewal management through RenewalManageKt. It has the plain
            // three-argument shape.
            case 20:
                AnimatedContentScope renewalManageScope = (AnimatedContentScope) obj;
                NavBackStackEntry renewalManageEntry = (NavBackStackEntry) obj2;
                Composer renewalManageComposer = (Composer) obj3;
                int renewalManageChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(renewalManageScope, "$this$composable");
                Intrinsics.checkNotNullParameter(renewalManageEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(702863981, renewalManageChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:260)");
                }
                RenewalManageKt.RenewalManageScreen(this.navController, renewalManageComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 21 nests AppNavigation, starting it at AppNavigationRoute.HOME and handing it
            // this same controller. The home destination's content is therefore itself a
            // navigation composable.
            case 21:
                AnimatedContentScope homeScope = (AnimatedContentScope) obj;
                NavBackStackEntry homeEntry = (NavBackStackEntry) obj2;
                Composer homeComposer = (Composer) obj3;
                int homeChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(homeScope, "$this$composable");
                Intrinsics.checkNotNullParameter(homeEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1895663818, homeChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:82)");
                }
                // The last argument here is 48 rather than 0, and no further ints follow. It
                // passes straight through and has to match AppNavigation's own parameters.
                AppNavigationKt.AppNavigation(this.navController, AppNavigationRoute.HOME, homeComposer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 22 renders the MyBattery screen from the controller alone.
            case 22:
                AnimatedContentScope myBatteryScope = (AnimatedContentScope) obj;
                NavBackStackEntry myBatteryEntry = (NavBackStackEntry) obj2;
                Composer myBatteryComposer = (Composer) obj3;
                int myBatteryChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(myBatteryScope, "$this$composable");
                Intrinsics.checkNotNullParameter(myBatteryEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1752733196, myBatteryChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:265)");
                }
                MyBatteryScreenKt.MyBatteryScreen(this.navController, myBatteryComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 23 renders battery details, but no id or other field is read from the entry.
            // Whatever the screen shows is not chosen by this branch.
            case 23:
                AnimatedContentScope myBatteryDetailsScope = (AnimatedContentScope) obj;
                NavBackStackEntry myBatteryDetailsEntry = (NavBackStackEntry) obj2;
                Composer myBatteryDetailsComposer = (Composer) obj3;
                int myBatteryDetailsChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(myBatteryDetailsScope, "$this$composable");
                Intrinsics.checkNotNullParameter(myBatteryDetailsEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-919947850, myBatteryDetailsChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:270)");
                }
                MyBatteryDetailsScreenKt.MyBatteryDetailsScreen(this.navController, myBatteryDetailsComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 24 renders the drafts screen. Its entry is only null-checked.
            case 24:
                AnimatedContentScope draftsScope = (AnimatedContentScope) obj;
                NavBackStackEntry draftsEntry = (NavBackStackEntry) obj2;
                Composer draftsComposer = (Composer) obj3;
                int draftsChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(draftsScope, "$this$composable");
                Intrinsics.checkNotNullParameter(draftsEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(129921365, draftsChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:275)");
                }
                DraftsScreenKt.DraftsScreen(this.navController, draftsComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 25 calls RevenueScreens.MyRevenueScreen with the plain controller, Composer
            // and 0 arguments.
            case 25:
                AnimatedContentScope myRevenueScope = (AnimatedContentScope) obj;
                NavBackStackEntry myRevenueEntry = (NavBackStackEntry) obj2;
                Composer myRevenueComposer = (Composer) obj3;
                int myRevenueChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(myRevenueScope, "$this$composable");
                Intrinsics.checkNotNullParameter(myRevenueEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1179790580, myRevenueChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:280)");
                }
                RevenueScreens.MyRevenueScreen(this.navController, myRevenueComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 26 calls RevenueListComponents.Screen. This Screen method, despite its generic
            // name, belongs to that specific class.
            case 26:
                AnimatedContentScope revenueListScope = (AnimatedContentScope) obj;
                NavBackStackEntry revenueListEntry = (NavBackStackEntry) obj2;
                Composer revenueListComposer = (Composer) obj3;
                int revenueListChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(revenueListScope, "$this$composable");
                Intrinsics.checkNotNullParameter(revenueListEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2065307501, revenueListChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:285)");
                }
                RevenueListComponents.Screen(this.navController, revenueListComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Index 27, like index 23, opens a detail screen without passing any id from the
            // route.
            case 27:
                AnimatedContentScope myRevenueDetailScope = (AnimatedContentScope) obj;
                NavBackStackEntry myRevenueDetailEntry = (NavBackStackEntry) obj2;
                Composer myRevenueDetailComposer = (Composer) obj3;
                int myRevenueDetailChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(myRevenueDetailScope, "$this$composable");
                Intrinsics.checkNotNullParameter(myRevenueDetailEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1015438286, myRevenueDetailChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:290)");
                }
                MyRevenueDetailScreenKt.MyRevenueDetailScreen(this.navController, myRevenueDetailComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Every index other than 0 to 27 lands here and shows the withdraw screen. An index
            // outside that range does not fail; it renders withdraw content. Adding a destination
            // therefore means adding a numbered case above this branch.
            default:
                AnimatedContentScope withdrawScope = (AnimatedContentScope) obj;
                NavBackStackEntry withdrawEntry = (NavBackStackEntry) obj2;
                Composer withdrawComposer = (Composer) obj3;
                int withdrawChanged = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(withdrawScope, "$this$composable");
                Intrinsics.checkNotNullParameter(withdrawEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(34430929, withdrawChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:295)");
                }
                // withdrawScreen is a lower-case method of WithdrawDialogsKt. It is called with
                // the controller, the Composer and 0, like the other parameterless screens.
                WithdrawDialogsKt.withdrawScreen(this.navController, withdrawComposer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
