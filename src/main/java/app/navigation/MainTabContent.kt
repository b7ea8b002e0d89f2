package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavController
import app.messages.ui.MessagesScreen
import app.screens.discover.DiscoverScreen
import app.ui.my.myScreen

/**
 * The content of the DISCOVER (0), MESSAGES (1) and MY (2) tabs, each kept clear of the bottom bar
 * whose height (px) the shell keeps in bottomBarHeight.
 */
class MainTabContent(
    private val navController: NavController,
    private val bottomBarHeight: MutableIntState,
    private val tabIndex: Int,
) {
    @Composable
    operator fun invoke() {
        when (tabIndex) {
            0 -> DiscoverScreen(navController, bottomBarHeight.intValue)
            1 -> MessagesScreen(navController, bottomBarHeight.intValue)
            else -> myScreen(navController, with(LocalDensity.current) { bottomBarHeight.intValue.toDp() }.value.toInt(), null)
        }
    }
}
