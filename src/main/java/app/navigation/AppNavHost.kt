package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.home.ui.ScreenLambda
import app.membership.AppNavigationRoute

/**
 * Implements the composable lambda shape (padding), so an instance can be passed wherever such
 * content is expected.
 */
class AppNavHost(
    private val startDestination : AppNavigationRoute,
    private val selectedIndex: MutableIntState,
    private val visibilityState: MutableState<Boolean>,
    private val navController: NavController,
    private val navHostController: NavHostController,

    ) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // The graph builder is recreated only when the NavController instance changes
        val screenLambda = remember(navController) {
            ScreenLambda(navController, selectedIndex, visibilityState)
        }
        // The start route is the enum constant's name, so the graph from ScreenLambda must
        // register that exact string.
        NavHost(
            navController = navHostController,
            startDestination = startDestination.name,
            builder = screenLambda
        )

    }
}
