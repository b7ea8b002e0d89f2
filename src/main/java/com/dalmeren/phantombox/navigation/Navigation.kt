/*
 * Builds the outer NavHost. Three small factories each pick a case from a route table by its index
 * and wrap it as a destination body. One typed composable entry per destination class then ties
 * that class to its case. Navigating with an instance of one of these classes, as NavigationAction
 * does, shows the matching case, and start must be one of them too.
 */
package com.dalmeren.phantombox.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.navigation.routes.ComposableRouteBuilder
import app.navigation.routes.MainNavigationComposable
import app.navigation.routes.MainNavigationRoutes

/**
 * The app's outer navigation graph. Each destination's body is one case of the route tables in
 * app.navigation.routes (Function4 of scope, back-stack entry, composer and change flags, the
 * runtime form of a composable route lambda); the index picks the case that decodes this
 * destination. Registration follows the order of the tables' trace lines.
 */
@Composable
fun MainNavigation(navController: NavHostController, start: Any) {
    // Each call builds a new table object bound to navController and one index, and routeContent
    // turns it into the body; for example, routes(10) gives Login's body.
    val routes = { index: Int -> routeContent(MainNavigationRoutes(navController, index)) }
    val composables = { index: Int -> routeContent(MainNavigationComposable(navController, index)) }
    val builder = { index: Int -> routeContent(ComposableRouteBuilder(navController, index)) }
    // startDestination takes start as given, so it must be an instance of one of the destination
    // types registered below, or the host has no route to begin on.
    NavHost(navController = navController, startDestination = start) {
        // Across this block each index of each table is used exactly once: routes 0 to 28,
        // composables 0 to 29, builder 0 and 1. A new destination needs a new index, or two routes
        // would show the same case.
        composable<LoginDestination>(content = routes(10))
        composable<AppNavigationDestinationNoParameter>(content = routes(21))
        composable<AppNavigationDestination>(content = composables(2))
        composable<HomeDestination>(content = composables(13))
        composable<FirstSetPasswordDestination>(content = composables(24))
        composable<CreateStoryDestination>(content = composables(27))
        composable<SearchRoleDestination>(content = composables(28))
        composable<CreateRoleDestination>(content = composables(29))
        // AgreementDestination carries a title string (NavigationAction id 26 passes one), and the
        // back-stack entry handed to builder case 0 holds that argument.
        composable<AgreementDestination>(content = builder(0))
        composable<NorvenoDestination>(content = routes(0))
        composable<NorvenoFailDestination>(content = routes(1))
        composable<CroppingBgDestination>(content = routes(2))
        composable<CroppingAvatarDestination>(content = routes(3))
        composable<SelectVoiceDestination>(content = routes(4))
        composable<IxdaRixDestination>(content = routes(5))
        composable<MySoundDestination>(content = routes(6))
        composable<SearchDestination>(content = routes(7))
        composable<BackgroundMusicDestination>(content = routes(8))
        composable<WelraTroDestination>(content = routes(9))
        composable<MyDestination>(content = routes(11))
        composable<AuthorDetailDestination>(content = routes(12))
        composable<SettingDestination>(content = routes(13))
        composable<EditMineDestination>(content = routes(14))
        composable<AboutUsDestination>(content = routes(15))
        composable<BlackListDestination>(content = routes(16))
        composable<ActivityCenterDestination>(content = routes(17))
        composable<ActivateMembershipDestination>(content = routes(18))
        composable<PurchaseRecordsDestination>(content = routes(19))
        // RenewalManage, BindError, FeedbackHistory, MyBatteryDetails, Agreement and
        // MyRevenueDetail are all targets of NavigationAction, so each must stay registered here
        // for those taps to find a route in this graph.
        composable<RenewalManageDestination>(content = routes(20))
        composable<MyBatteryDestination>(content = routes(22))
        composable<MyBatteryDetailsDestination>(content = routes(23))
        composable<DraftsDestination>(content = routes(24))
        composable<MyRevenueDestination>(content = routes(25))
        composable<MyRevenueListDestination>(content = routes(26))
        composable<MyRevenueDetailDestination>(content = routes(27))
        composable<WithdrawDestination>(content = routes(28))
        composable<BindAlipayDestination>(content = builder(1))
        // BindWxPay and BindError take composables 0 and 1, right after builder(1) for BindAlipay,
        // so which table a destination uses does not follow from its place in the list.
        composable<BindWxPayDestination>(content = composables(0))
        composable<BindErrorDestination>(content = composables(1))
        composable<AccountSettingsDestination>(content = composables(3))
        composable<TeenModeDestination>(content = composables(4))
        composable<TeenPasswordDestination>(content = composables(5))
        composable<DeleteAccountPassDestination>(content = composables(6))
        composable<FeedbackDestination>(content = composables(7))
        composable<FeedbackHistoryDestination>(content = composables(8))
        composable<PictrueViewDestination>(content = composables(9))
        composable<DeleteAccountDestination>(content = composables(10))
        composable<HomeSearchDestination>(content = composables(11))
        composable<ReportDestination>(content = composables(12))
        composable<HomeDetailDestination>(content = composables(14))
        composable<MorePlotsStoriesDestination>(content = composables(15))
        composable<CommentDestination>(content = composables(16))
        composable<AttentionDestination>(content = composables(17))
        composable<SysInformDestination>(content = composables(18))
        composable<ReceivedLikeDestination>(content = composables(19))
        composable<ArticleDestination>(content = composables(20))
        composable<ForgetPasswordDestination>(content = composables(21))
        composable<SelectRoleDestination>(content = composables(22))
        composable<SelectRoleDetailDestination>(content = composables(23))
        // Follow and Fans take composables 25 and 26, while index 24 went to FirstSetPassword near
        // the top, so neighbouring indices can sit far apart in this list.
        composable<FollowDestination>(content = composables(25))
        composable<FansDestination>(content = composables(26))
    }
}

/** Runs one route table case as the destination's composable content. */
@Suppress("UNCHECKED_CAST")
private fun routeContent(table: Function4<*, *, *, *, *>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    (table as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, entry, currentComposer, 0)
}
