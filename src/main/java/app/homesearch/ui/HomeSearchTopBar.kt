package app.homesearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

/**
 * Top bar content for the search screen: the search field fills the title slot, the back button
 * the navigation icon slot, and SearchTitleContent the trailing actions slot, on a center-aligned
 * top app bar with a transparent container.
 */
@OptIn(ExperimentalMaterial3Api::class)
class HomeSearchTopBar(
    val coroutineScope: CoroutineScope,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val viewModel: HomeSearchViewModel,
    val state: State<HomeSearchUiState>,
    val mutableState: MutableState<Boolean>,
    val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterAlignedTopAppBar(
            title = { SearchFieldContent(coroutineScope, keyboardController, focusManager, viewModel, state, mutableState)() },
            navigationIcon = {
                // Back flags the home page ("return_to_home") and pops, debounced.
                IconButton(onClick = {
                    navController.previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                    navController.popBackStacksDebounced()
                }) {
                    Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
                }
            },
            actions = { SearchTitleContent(keyboardController, focusManager, viewModel)(this) },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )
    }
}
