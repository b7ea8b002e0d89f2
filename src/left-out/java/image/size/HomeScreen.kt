@file:JvmName("HomeScreen")
package image.size

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.membership.AppNavigationRoute
import app.navigation.AppNavHost
import app.ui.components.AseNavigationBar

/**
 * The app shell (AppNavigationScreen): the tab graph in its own NavHost, starting at [startRoute],
 * under the bottom bar. The tabs keep clear of the bar by its height in px, which the bar reports;
 * a double tap on Home flips the flag that resets the home input.
 */
@Composable
fun AppNavigation(navController: NavController, startRoute: AppNavigationRoute) {
    val tabNavController = rememberNavController()
    val bottomBarHeight = remember { mutableIntStateOf(0) }
    val resetInputState = remember { mutableStateOf(false) }
    Scaffold(
        bottomBar = {
            AseNavigationBar(
                tabNavController,
                navController,
                startRoute,
                onSizeChanged = { bottomBarHeight.intValue = it.height },
                onClick = { resetInputState.value = !resetInputState.value },
            )
        },
        content = AppNavHost(startRoute, bottomBarHeight, resetInputState, navController, tabNavController),
    )
}
