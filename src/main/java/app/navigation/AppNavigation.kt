package app.navigation

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.membership.AppNavigationRoute
import app.ui.components.AseNavigationBar

/**
 * The main screen: the tab graph (AppNavHost, routes HOME, DISCOVER, MESSAGES and MY) above the
 * bottom bar, starting at startDestination. navController is the outer one, which the tabs and
 * the bar use to open the other screens; the tabs run on their own controller. The tabs keep
 * clear of the bar by its height in px, which the bar reports.
 */
@Composable
fun AppNavigation(navController: NavController, startDestination: AppNavigationRoute) {
    val tabNavController = rememberNavController()
    val bottomBarHeight = remember { mutableIntStateOf(0) }
    val resetInputState = remember { mutableStateOf(false) }
    val content = remember(navController, tabNavController, startDestination) {
        AppNavHost(startDestination, bottomBarHeight, resetInputState, navController, tabNavController)
    }
    Scaffold(
        bottomBar = {
            AseNavigationBar(
                navController = tabNavController,
                mainNavController = navController,
                startDestination = startDestination,
                onSizeChanged = { bottomBarHeight.intValue = it.height },
            )
        },
    ) { padding ->
        // Called as a member: as a function value the compiled class lacks the composable
        // lambda's invoke(padding, composer, changed).
        content(padding)
    }
}
