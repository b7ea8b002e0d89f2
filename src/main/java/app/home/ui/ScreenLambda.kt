package app.home.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.homedetail.ComposeLambda
import app.navigation.MainTabContent

/**
 * The tab graph of the main screen (case 28 of BlackListTitle): routes HOME, DISCOVER, MESSAGES
 * and MY, named as AppNavigationRoute's constants so that AppNavHost can start at route.name.
 */
class ScreenLambda(
    private val controller: NavController,
    private val state: MutableIntState,
    private val state1: MutableState<*>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // HOME gets its own content, while the other three share MainTabContent with indices 0 to 2.
        builder.composable("HOME") { ComposeLambda(controller, state, state1)() }
        builder.composable("DISCOVER") { MainTabContent(controller, state, 0)() }
        builder.composable("MESSAGES") { MainTabContent(controller, state, 1)() }
        builder.composable("MY") { MainTabContent(controller, state, 2)() }
    }
}
