/*
 * Builds the outer shell of the screen: a full-screen box with a dark vertical gradient, and
 * inside it a transparent Scaffold. Tapping the box clears focus and hides the soft keyboard. The
 * Scaffold's content comes from WelraTroScreenContent, which returns a function that is applied
 * straight away to the padding values the Scaffold supplies.
 */
package app.welratro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.ScrollState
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
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps WelraTroScreenContent in a full-screen gradient background and a Scaffold with the top
 * bar. Every state and dependency is passed through unchanged.
 */
@Composable
fun WelraTroScreenContent2(
    scrollState: ScrollState,
    roleState: MutableState<CreateRoleUiState?>,
    isDescriptionFocusedState: MutableState<Boolean>,
    showSelectImageState: MutableState<Boolean>,
    isGeneratingState: MutableState<Boolean>,
    previewIndexState: MutableState<Int?>,
    showPreviewState: MutableState<Boolean>,
    uiStateHolder: State<WelraTroUiState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    navController: NavController,
    viewModel: WelraTroViewModel,
    toast: NativeToast,
    ossManager: OssManager,
    scope: CoroutineScope
) {
    // The gradient stops sit at 0.0005 and 0.2915 of the height. The color therefore moves from
    // the darker tone to the lighter one over roughly the top 29% of the box and stays at the
    // lighter tone below that. An infinite endY stretches the gradient over the full box height.
    // The clickable has no indication, so background taps show no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0.0005f to Color(0xFF0C0B11),
                    0.2915f to Color(0xFF191826),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Tapping the background dismisses focus and the keyboard
                focusManager.clearFocus()
                // keyboardController may be null, in which case this tap only clears focus.
                keyboardController?.hide()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // A transparent container color lets the gradient drawn by the surrounding box show
        // through behind all of the Scaffold's content.
        Scaffold(
            // The page's top bar (TopBarContent(navController), app.welratro.ui) stands nowhere.
            topBar = { /* TopBarContent(navController = navController) */ },
            containerColor = Color.Transparent
        ) {
            // Several states are passed under different parameter names: isDescriptionFocusedState
            // as keyboardVisible, showSelectImageState as overlayVisible, isGeneratingState as
            // pickerState, previewIndexState as selectedState, showPreviewState as tempState and
            // uiStateHolder as avatarUiState. The trailing call passes the Scaffold's padding
            // values on to the returned content.
            WelraTroScreenContent(
                scrollState = scrollState,
                roleState = roleState,
                keyboardVisible = isDescriptionFocusedState,
                overlayVisible = showSelectImageState,
                pickerState = isGeneratingState,
                selectedState = previewIndexState,
                tempState = showPreviewState,
                avatarUiState = uiStateHolder,
                focusManager = focusManager,
                keyboardController = keyboardController,
                navController = navController,
                viewModel = viewModel,
                toast = toast,
                ossManager = ossManager,
                scope = scope
            )(it)
        }
    }
}
