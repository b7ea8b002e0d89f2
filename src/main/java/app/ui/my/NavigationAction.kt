/*
 * Maps a fixed integer action id to one navigation step on a NavController, run when the object is
 * invoked as a no-argument function. Most ids pop the back stack through popBackStacksDebounced. A
 * few pop directly, and the rest navigate to a destination. Both constructor values are private
 * and fixed, so each instance repeats the same step on every call.
 */
package app.ui.my

import androidx.navigation.NavController
import app.tracking.TrackManager
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.BindErrorDestination
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.FeedbackHistoryDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.navigation.MyBatteryDetailsDestination
import com.dalmeren.phantombox.navigation.MyRevenueDetailDestination
import com.dalmeren.phantombox.navigation.RenewalManageDestination

class NavigationAction(
    private val navController: NavController,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> navController.navigate(RenewalManageDestination)
            1 -> navController.popBackStacksDebounced()
            2 -> navController.popBackStacksDebounced()
            3 -> navController.popBackStacksDebounced()
            4 -> navController.navigate(BindErrorDestination)
            5 -> navController.popBackStacksDebounced()
            // Ids 6, 7 and 16 call popBackStack directly, without the debounced helper used by the
            // other back ids.
            6 -> { navController.popBackStack() }
            7 -> { navController.popBackStack() }
            8 -> navController.popBackStacksDebounced()
            9 -> navController.navigate(BindErrorDestination)
            10 -> navController.popBackStacksDebounced()
            11 -> navController.popBackStacksDebounced()
            12 -> {

                // launchSingleTop stops a second login entry from being pushed when login is
                // already on top of the stack.
                navController.navigate(LoginDestination) {
                    launchSingleTop = true
                }
            }
            13 -> navController.popBackStacksDebounced()
            14 -> navController.popBackStacksDebounced()
            15 -> {
                // Records a creation-click event with the side-button label before navigating, so
                // the event is sent first.
                TrackManager.trackCreationClick("侧边按钮")
                navController.navigate(com.dalmeren.phantombox.navigation.CreateRoleDestination())
            }
            16 -> { navController.popBackStack() }
            17 -> navController.popBackStacksDebounced()
            18 -> navController.popBackStacksDebounced()
            19 -> navController.popBackStacksDebounced()
            20 -> navController.popBackStacksDebounced()
            21 -> navController.navigate(FeedbackHistoryDestination)
            22 -> navController.popBackStacksDebounced()
            23 -> navController.popBackStacksDebounced()
            24 -> navController.popBackStacksDebounced()
            25 -> navController.navigate(MyBatteryDetailsDestination)
            // The agreement title string is passed as the destination's argument.
            26 -> navController.navigate(AgreementDestination("会员服务用户协议和缴费条款"))
            27 -> navController.popBackStacksDebounced()
            // Ids above 28 or below 0 fall to the else branch below and pop the back stack with
            // the debounced helper.
            28 -> navController.navigate(MyRevenueDetailDestination)
            else -> navController.popBackStacksDebounced()
        }
    }
}
