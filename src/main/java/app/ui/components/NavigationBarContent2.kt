/*
 * Fills the navigation bar row with three items: a home tab, a centre add button and a my tab.
 * HomeTabClickAction builds the home tab's handler, which gets the shared timing states. The other
 * two handlers launch CheckLoginAndNavigate or StartupNavigationAction on the given scope, passing
 * preferences, the repository and the controllers. Each handler is remembered, keyed by its
 * inputs, so it is rebuilt only when one of those changes.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import androidx.compose.material3.Text
import app.membership.AppPreferences
import kotlinx.coroutines.CoroutineScope
import network.TtsApiClient

@Composable
fun RowScope.NavigationBarContent2(
    tabIndex: Int,
    navController: NavController,
    mainNavController: NavController,
    onClick: () -> Unit,
    itemColors: NavigationBarItemColors,
    scope: CoroutineScope,
    preferences: AppPreferences,
    repository: TtsApiClient,
    elapsedMillis: MutableLongState,
    selectedIndex: MutableIntState,
    lastClickMillis: MutableLongState,
    labelStyle: TextStyle
) {
    run {
        // AseNavigationBar draws every icon transparent, so the home and my items show only their
        // labels; the centre item draws its own image.
        val selected0 = tabIndex == 0

        // The three timing state holders are not remember keys; only the controllers and onClick
        // rebuild this action.
        val onClick0 = remember(navController, mainNavController, onClick) {
            HomeTabClickAction(navController,mainNavController, onClick, elapsedMillis, selectedIndex, lastClickMillis)
        }
        NavigationBarItem(selected = selected0, onClick = onClick0, icon = {}, label = {
            NavBarLabelLambda(labelStyle, 0) },  colors = itemColors, modifier = Modifier,)

        // The trailing Unit makes the lambda match onClick's () -> Unit instead of returning the
        // Job from launch.
        val onClick1 = remember(scope, preferences, repository, mainNavController) {
            { scope.launch { CheckLoginAndNavigate(preferences, repository, mainNavController) }; Unit }
        }
        // selected is always false, so the centre item is never highlighted, and it has no label.
        NavigationBarItem(selected = false, onClick = onClick1, icon = { AddIconSingleton() }, label = null,  colors = itemColors, modifier = Modifier,)

        // The my tab is selected only for index 3, so indices 1 and 2 leave both labelled tabs
        // unselected.
        val selected2 = tabIndex == 3

        // Each click creates a new StartupNavigationAction inside the coroutine and invokes it at
        // once.
        val onClick2 = remember(scope, repository, mainNavController, preferences, navController) {
            { scope.launch { StartupNavigationAction(repository, mainNavController, preferences, navController)() }; Unit }
        }
        NavigationBarItem(selected = selected2, onClick = onClick2, icon = {}, label = {
            NavBarLabelLambda(labelStyle, 1) },  colors = itemColors, modifier = Modifier,)
    }
}

/**
 * Tab label in the bar's label style: index 0 is the home tab, any other the my tab.
 */
@Composable
private fun NavBarLabelLambda(style: TextStyle, index: Int) {
    Text(if (index == 0) "首页" else "我的", style = style)
}
