/*
 * Maps a fixed integer action id to one NavController operation, so a screen can pass a handler
 * object wherever a no-argument callback is expected. The id is set once at construction and read
 * on every invoke. Each call either navigates to a destination or pops the back stack. Any id
 * outside 0 to 28 falls back to opening the role-creation destination.
 */
package app.ui.my

import androidx.navigation.NavController
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.navigation.AppNavigationDestination
import com.dalmeren.phantombox.navigation.BindAlipayDestination
import com.dalmeren.phantombox.navigation.BindWxPayDestination
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.DeleteAccountDestination
import com.dalmeren.phantombox.navigation.EditMineDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.navigation.MyRevenueListDestination
import com.dalmeren.phantombox.navigation.SearchRoleDestination
import com.dalmeren.phantombox.navigation.SettingDestination
import com.dalmeren.phantombox.navigation.TeenModeDestination
import com.dalmeren.phantombox.navigation.TeenPasswordDestination
import com.dalmeren.phantombox.navigation.WithdrawDestination

/**
 * Implementing the function type () -> Unit lets an instance be called like a lambda; for example,
 * NavActionHandler(controller, 3)() navigates to EditMineDestination.
 */
class NavActionHandler(private val navController: NavController, private val actionId: Int) :
    () -> Unit {
    override fun invoke() {
        // Ids such as -1 or 29 reach the else branch and open CreateRoleDestination with its
        // default arguments.
        when (actionId) {
            0 -> navController.navigate(WithdrawDestination)
            // Most back actions go through the debounced helper. Ids 8, 9 and 24 instead
            // call popBackStack directly, popping a single entry.
            1 -> navController.popBackStacksDebounced()
            2 -> navController.navigate(MyRevenueListDestination)
            3 -> navController.navigate(EditMineDestination)
            4 -> navController.navigate(SettingDestination)
            5 -> navController.popBackStacksDebounced()
            6 -> navController.popBackStacksDebounced()
            7 -> navController.popBackStacksDebounced()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.navigate(DeleteAccountDestination)
            11 -> navController.popBackStacksDebounced()
            12 -> navController.navigate(TeenModeDestination)
            // launchSingleTop stops a second copy of the login destination from being stacked when
            // it is already on top, for example after a double tap.
            13 -> navController.navigate(LoginDestination) { launchSingleTop = true }
            14 -> navController.popBackStacksDebounced()
            // Ids 15 and 16 reach the same password destination and differ only in the string
            // argument passed to it.
            15 -> navController.navigate(TeenPasswordDestination(""))
            16 -> navController.navigate(TeenPasswordDestination("changePassword"))
            17 -> navController.popBackStacksDebounced()
            // Ids 18 and 19 open the same navigation destination with the argument "MY" or "HOME",
            // both single-top.
            18 -> navController.navigate(AppNavigationDestination("MY")) { launchSingleTop = true }
            19 -> navController.navigate(AppNavigationDestination("HOME")) { launchSingleTop = true }
            20 -> navController.popBackStacksDebounced()
            21 -> navController.navigate(BindWxPayDestination)
            22 -> navController.navigate(BindAlipayDestination)
            23 -> navController.popBackStacksDebounced()
            24 -> navController.popBackStack()
            25 -> navController.popBackStacksDebounced()
            26 -> navController.popBackStacksDebounced()
            27 -> navController.navigate(SearchRoleDestination)
            28 -> navController.popBackStacksDebounced()
            else -> navController.navigate(CreateRoleDestination())
        }
    }
}
