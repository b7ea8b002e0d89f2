/*
 * Click callback that navigates navController to the author detail destination for the captured
 * item's userId each time it is invoked.
 */
package app.ui.my

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AuthorDetailDestination
import com.dalmeren.phantombox.screens.my.FansItem

class AuthorDetailClick(
    private val navController: NavController,
    private val item: FansItem
) : () -> Unit {
    override fun invoke() {
        navController.navigate(AuthorDetailDestination(item.userId))
    }
}
