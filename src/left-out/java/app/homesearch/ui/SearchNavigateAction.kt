package app.homesearch.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.HomeDestination

/**
 * This is a () -> Unit, so an instance can be passed straight to a click handler.
 */
class SearchNavigateAction(
    private val navController: NavController,
    private val inputState: CategoryItem,
) : () -> Unit {

    override fun invoke() {
        // The category's id is passed as the playlist id.
        navController.navigate(
            HomeDestination(
                title = "搜索",
                playlistId = inputState.id,
            )
        )
    }
}
