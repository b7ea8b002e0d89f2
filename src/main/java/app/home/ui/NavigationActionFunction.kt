/*
 * Maps an integer kind to one navigation step on the given controller: navigating to a
 * destination, popping the back stack plainly or through the debounced helper, or resetting the
 * user id. Several pop kinds first write "return_to_home" = true into the previous entry's saved
 * state, so the screen revealed by the pop can read it. Kinds 6 and 11 go to HOME as single-top.
 * Any kind above 28, or negative, opens renewal management.
 */
package app.home.ui

import androidx.navigation.NavController
import app.login.password.resetUserIdAndNavigate
import app.membership.AudioPlayerActions
import app.tracking.TrackManager
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.AppNavigationDestination
import com.dalmeren.phantombox.navigation.AttentionDestination
import com.dalmeren.phantombox.navigation.CommentDestination
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.DeleteAccountDestination
import com.dalmeren.phantombox.navigation.ForgetPasswordDestination
import com.dalmeren.phantombox.navigation.PurchaseRecordsDestination
import com.dalmeren.phantombox.navigation.ReceivedLikeDestination
import com.dalmeren.phantombox.navigation.RenewalManageDestination

class NavigationActionFunction(
    val navController: NavController,
    val kind: Int
):()->Unit{
    override fun invoke() {
        when (kind) {
            0 -> {
                // 停止音频播放后跳转到创建角色页
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                AudioPlayerActions.audioPlayerModel?.stopPlayback()
                TrackManager.enabled = false
                TrackManager.loadEventsBlocking()
                TrackManager.trackCreationClick("内容耗尽按钮")
                navController.navigate(CreateRoleDestination())
            }
            1 -> {
                // The flag is written before popping, while this entry is still the previous one.
                // With no previous entry the write is skipped, but the pop still runs.
                val previousBackStackEntry = navController.previousBackStackEntry
                previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                navController.popBackStack()
            }
            2 -> {
                navController.navigate(CreateStoryDestination)
            }
            3 -> {
                val previousBackStackEntry = navController.previousBackStackEntry
                previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                // Kinds 3 and 5 set the same flag as 1 and 4, but pop through the debounced
                // helper.
                navController.popBackStacksDebounced()
            }
            4 -> {
                val previousBackStackEntry = navController.previousBackStackEntry
                previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                navController.popBackStack()
            }
            5 -> {
                val previousBackStackEntry = navController.previousBackStackEntry
                previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                navController.popBackStacksDebounced()
            }
            6 -> {
                // launchSingleTop keeps a second HOME copy from being pushed when HOME is already
                // on top.
                navController.navigate(
                    AppNavigationDestination("HOME"),
                ) { launchSingleTop = true } // SimpleActionFunction(21), nowhere in the tree: single-top, as NavRouteAction 19
            }
            7 -> {
                // Kinds 7 and 8 pop without setting the return flag.
                navController.popBackStack()
            }
            8 -> {
                navController.popBackStack()
            }
            9 -> {
                navController.navigate(ForgetPasswordDestination)
            }
            10 -> {
                resetUserIdAndNavigate(navController)
            }
            11 -> {
                navController.navigate(
                    AppNavigationDestination("HOME"),
                ) { launchSingleTop = true } // SimpleActionFunction(24), nowhere in the tree: single-top, as NavRouteAction 19
            }
            12 -> {
                resetUserIdAndNavigate(navController)
            }
            13 -> {
                // Kinds 13, 17–22, 24 and 26 all do a debounced pop with no flag.
                navController.popBackStacksDebounced()
            }
            14 -> {
                navController.navigate(ReceivedLikeDestination)
            }
            15 -> {
                navController.navigate(CommentDestination)
            }
            16 -> {
                navController.navigate(AttentionDestination)
            }
            17 -> {
                navController.popBackStacksDebounced()
            }
            18 -> {
                navController.popBackStacksDebounced()
            }
            19 -> {
                navController.popBackStacksDebounced()
            }
            20 -> {
                navController.popBackStacksDebounced()
            }
            21 -> {
                navController.popBackStacksDebounced()
            }
            22 -> {
                navController.popBackStacksDebounced()
            }
            23 -> {
                navController.navigate(DeleteAccountDestination)
            }
            24 -> {
                navController.popBackStacksDebounced()
            }
            25 -> {
                // Kinds 25 and 28 open the same agreement destination with different name strings.
                navController.navigate(AgreementDestination("协议名称"))
            }
            26 -> {
                navController.popBackStacksDebounced()
            }
            27 -> {
                navController.navigate(PurchaseRecordsDestination)
            }
            28 -> {
                navController.navigate(
                    AgreementDestination(
                        "会员服务用户协议和缴费条款"
                    )
                )
            }
            else -> {
                navController.navigate(RenewalManageDestination)
            }
        }
    }

}
