/*
 * Wraps a navigation action as a no-argument function: invoking it navigates the NavController to
 * the author detail destination built from the follow item's userId.
 */
package app.ui.my

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AuthorDetailDestination
import com.dalmeren.phantombox.screens.my.FollowItem

internal class AuthorDetailNavigation(
    private val navController: NavController,
    private val item: FollowItem,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> navController.navigate(AuthorDetailDestination(item.userId))
            else -> navController.navigate(AuthorDetailDestination(item.userId))
        }
    }
}
