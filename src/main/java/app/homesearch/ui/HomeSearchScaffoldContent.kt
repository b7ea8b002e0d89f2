/*
 * Builds the home search screen as a composable object. It draws a full-screen gradient box whose
 * taps clear focus and hide the keyboard, and wraps a transparent Scaffold with a top bar. The
 * state holders, view model, scroll state and navigation come in through the constructor, and the
 * body reads state.value and overlayState.value on each composition. When isClickSearch is set,
 * the body shows the search-results view; otherwise it shows a scrollable column of history,
 * suggestions and hot searches.
 */
package app.homesearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable function type lets an instance be passed or called wherever a
 * no-argument composable lambda is expected.
 */
class HomeSearchScaffoldContent(
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val viewModel: HomeSearchViewModel,
    val state: State<HomeSearchUiState>,
    val overlayState: MutableState<Boolean>,
    val navController: NavController,
    val scrollState: ScrollState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // endY of positive infinity stretches the gradient over the box's full drawn height, with
        // the stops given as fractions of that height.
        val statusBarBrush = Brush.verticalGradient(
            colorStops = arrayOf(
                0.0005f to Color(0xFF0C0B11),
                0.2915f to Color(0xFF191826)
            ),
            startY = 0f,
            endY = Float.POSITIVE_INFINITY
        )

        // remember keeps one interaction source across recompositions, and indication = null on
        // the clickable suppresses any press feedback on the background.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(statusBarBrush)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Taps on empty background drop focus from the search field and dismiss the
                    // keyboard; hide is skipped when no controller is available.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // A transparent container lets the box's gradient show behind both the top bar and the
            // body; the top bar object is invoked directly with the current composer.
            Scaffold(
                topBar = { HomeSearchTopBar(scope, keyboardController, focusManager, viewModel, state, overlayState, navController).invoke(currentComposer, 0) },
                containerColor = Color.Transparent,
            ) { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding())
                        .imePadding()
                ) {
                    // The flag picks which body is shown: the search-results view, or the browse
                    // sections below.
                    if (state.value.isClickSearch) {
                        SearchMian(state.value, viewModel, keyboardController, focusManager, navController)
                    } else {
                        // weight(1f) gives the scrolling column the remaining bounded height,
                        // which verticalScroll needs in order to scroll.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .verticalScroll(scrollState)
                                .then(if (overlayState.value) Modifier.pointerInput(Unit) {
                                    detectTapGestures { focusManager.clearFocus(); keyboardController?.hide() }
                                } else Modifier)
                        ) {
                            // The history section is left out entirely when the list is empty.
                            if (state.value.searchHistoryList.isNotEmpty()) {
                                SearchHistory(state.value, viewModel, keyboardController, focusManager)
                            }
                            GuessYouWantSearch(state.value, viewModel, keyboardController, focusManager)
                            HotSearch(state.value, viewModel, navController)
                            // Uses the Scaffold's bottom padding when positive, else 10dp; for
                            // example, 0dp gives 10dp and 24dp gives 24dp.
                            Spacer(modifier = Modifier.height(if (innerPadding.calculateBottomPadding() > 0.dp) innerPadding.calculateBottomPadding() else 10.dp))
                        }
                    }
                }
            }
        }
    }
}
