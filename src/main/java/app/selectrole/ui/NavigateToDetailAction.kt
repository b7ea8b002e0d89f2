/*
 * When invoked, for example as a click callback, navigates to the role detail destination for the
 * held role's id.
 */
package app.selectrole.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.SelectRoleDetailDestination

class NavigateToDetailAction(
    private val navController: NavController,
    private val roleHolder: SelectRoleData
) : () -> Unit {
    override fun invoke() {
        navController.navigate(SelectRoleDetailDestination(roleHolder.id))
    }
}
