/*
 * Draws the screen's full-size gradient background, turns taps on empty areas into a
 * ClearFocusAction, and hosts a transparent Scaffold with CharacterReleaseCallback as top bar and
 * NorvenoScreenContent as body. Every state holder and service given to the constructor is passed
 * on to NorvenoScreenContent unchanged and in the same order. This class itself reads none of them
 * except the focus manager, keyboard controller and nav controller.
 */
package app.norveno.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.homesearch.ui.ClearFocusAction
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import app.norveno.CharacterReleaseCallback
import com.dalmeren.phantombox.utils.OssManager
import kotlinx.coroutines.CoroutineScope

internal class NorvenoScreenContent2(
    private val scrollState: ScrollState,
    private val focusClearEnabled: MutableState<Boolean>,
    private val agreedState: MutableState<Boolean>,
    private val photoState: MutableState<String>,
    private val submitEnabled: MutableState<Boolean>,
    private val uiState: State<NorvenoUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: NorvenoViewModel,
    private val ossService: OssManager,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The gradient runs from the first color at the very top to the second at about 29% of the
        // height, and the second color fills the rest.
        Box(
            modifier = Modifier.fillMaxSize().background(
                brush = Brush.verticalGradient(
                    colorStops = *arrayOf(0.0005f to Color(0xFF0C0B11), 0.2915f to Color(0xFF191826))
                )
            ).clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source survives recomposition, and
                    // indication = null gives the background tap no ripple.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = remember(focusManager, keyboardController) {
                    // Keyed on both objects, so the action is rebuilt only when the focus manager
                    // or keyboard controller changes.
                    ClearFocusAction(focusManager, keyboardController, 6)
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The transparent container lets the Box gradient show through, and the padding the
            // Scaffold hands its content goes straight into NorvenoScreenContent.
            Scaffold(
                topBar = { CharacterReleaseCallback(navController)() },
                containerColor = Color.Transparent,
                // AnimatedImageOptions (stands nowhere) is the form, NorvenoScreenContent.
                content = { NorvenoScreenContent(
                    scrollState,
                    focusClearEnabled,
                    agreedState,
                    photoState,
                    submitEnabled,
                    uiState,
                    focusManager,
                    keyboardController,
                    navController,
                    viewModel,
                    ossService,
                    scope
                )(it) }
            )
        }
    }
}
