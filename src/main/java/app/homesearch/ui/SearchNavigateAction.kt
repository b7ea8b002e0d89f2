/*
 * Works as a no-argument callback that navigates to HomeDestination, passing a fixed reason string
 * and the input state's id on every invocation.
 */
package app.homesearch.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.HomeDestination

class SearchNavigateAction(
    private val navController: NavController,
    private val inputState: Search,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            HomeDestination(
                reason = "搜索",
                id = inputState.id,
            )
        )
    }
}
