package app.homedetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.home.HomeScreen

/**
 * The HOME tab's content: the home feed and chat, kept clear of the bottom bar whose height (px)
 * the shell keeps in bottomBarHeight; resetInputState is the shell's flag that resets the input.
 */
class ComposeLambda(
    private val navController: NavController,
    private val bottomBarHeight: MutableIntState,
    private val resetInputState: MutableState<*>,
) {
    @Composable
    operator fun invoke() {
        HomeScreen(navController, bottomBarHeight.intValue, resetInputState.value == true)
    }
}
