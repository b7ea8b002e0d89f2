/*
 * Builds the whole search screen. It is a full-size box with a dark vertical gradient and a
 * pointer-input gesture handler, wrapping a transparent Scaffold. The Scaffold's top bar comes
 * from SearchTopBarLambda and its body from SearchScreenContent. Every constructor value is
 * forwarded unchanged to SearchScreenContent, so the two classes take the same parameters.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.homesearch.ui.FocusGestureHandler
import com.dalmeren.phantombox.screens.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

class SearchScreenScaffold(
    private val listState: LazyListState,
    private val uiState: State<SearchUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: SearchViewModel,
    private val route: String,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // remember keys on both focus objects, so the handler is rebuilt only when the keyboard
        // controller or focus manager changes, and is reused on other recompositions.
        val gestureHandler = remember(keyboardController, focusManager) {
            FocusGestureHandler(focusManager, keyboardController, 2)
        }
        // An infinite endY resolves to the box height, so the stops are fractions of that height.
        // In a 1000 px box, the colours blend between about 0.5 px and 291.5 px, and the second
        // colour fills everything below that.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0.0005f to Color(0xFF0C0B11),
                            0.2915f to Color(0xFF191826)
                        ),
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
                .pointerInput(Unit, gestureHandler),
            contentAlignment = Alignment.TopStart
        ) {
            // A transparent container lets the box's gradient show behind the top bar and the
            // content. innerPadding carries the top bar's height into SearchScreenContent, which
            // applies it itself.
            Scaffold(
                topBar = {
                    SearchTopBarLambda(navController).invoke(currentComposer, 0)
                },
                containerColor = Color.Transparent,
                content = { innerPadding ->
                    SearchScreenContent(
                        listState = listState,
                        uiState = uiState,
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        navController = navController,
                        viewModel = viewModel,
                        route = route,
                        scope = scope
                    )(innerPadding)
                }
            )
        }
    }
}
