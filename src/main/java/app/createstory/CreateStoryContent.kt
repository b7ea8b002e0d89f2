/*
 * Draws the story creation screen. A full-size box with a vertical gradient background hosts a
 * transparent Scaffold. The Scaffold's top bar gets the nav controller, and its body receives the
 * scroll state, both visibility flags, the UI state, the view model, the coroutine scope and the
 * spacing values. A tap on the background that no child consumes runs a ClearFocusAction built
 * from the focus manager and keyboard controller.
 */
package app.createstory

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import app.homesearch.ui.ClearFocusAction
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * All state is hoisted. The panel and sheet flags, the scroll state and the UI state come from the
 * caller and are only passed on, so the caller and the body share the same holders.
 */
@Composable
internal fun CreateStoryContent(
    statusBarHeight: Dp,
    bottomPadding: Dp,
    scrollState: ScrollState,
    isPanelVisible: MutableState<Boolean>,
    isSheetVisible: MutableState<Boolean>,
    uiState: State<StoryDraftState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    navController: NavController,
    viewModel: CreateStoryViewModel,
    scope: CoroutineScope
) {
    // With endY at infinity the gradient spans the whole box height: the first colour holds up to
    // 0.0005 of it, blends into the second by 0.2915, and the second colour fills the rest.
    Box(
        modifier = Modifier.fillMaxSize().background(
            brush =
                Brush.verticalGradient(
                    colorStops =
                        *arrayOf(
                            0.0005f to Color(4278979345L),
                            0.2915f to Color(4279834662L)
                        ),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
        ).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = remember(focusManager, keyboardController) {
            // This is remembered with focusManager and keyboardController as keys, so a new action
            // is built only when either changes. The null indication and the remembered
            // interaction source give the tap no visual feedback.
            ClearFocusAction(
                focusManager,
                keyboardController
            )
        })
    ) {
        // containerColor is transparent so the box gradient shows through. Note that
        // statusBarHeight is handed to the body as bottomSpacing and bottomPadding as bottomInset.
        Scaffold(
            topBar =
                {
                    CreateStoryTopBar(
                        navController = navController
                    )
                },
            containerColor = Color.Transparent,
            content = {
                CreateStoryBody(
                    scrollState = scrollState,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    isPanelVisible = isPanelVisible,
                    viewModel = viewModel,
                    navController = navController,
                    uiState = uiState,
                    scope = scope,
                    bottomSpacing = statusBarHeight,
                    isSheetVisible = isSheetVisible,
                    bottomInset = bottomPadding
                )
            }
        )
    }
}
