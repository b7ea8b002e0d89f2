/*
 * Builds the role selection screen as a full-size box with a vertical gradient background and a
 * focus and keyboard gesture handler. It wraps a transparent Scaffold whose top bar comes from
 * SelectRoleTopBar and whose body is SelectRoleScreenContent, which gets the same state, view
 * model, navigation and focus objects.
 */
package app.selectrole.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.homesearch.ui.FocusGestureHandler
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel

@Composable
fun SelectRoleScreenContent2(
        uiState: State<SelectRoleUiState>,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        navController: NavController,
        viewModel: SelectRoleViewModel
) {
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(
                            Brush.verticalGradient(
                                    colorStops = *arrayOf(
                                            0.0005f to Color(4278979345L),
                                            0.2915f to Color(4279834662L)
                                    ),
                                    startY = 0.0f,
                                    endY = Float.POSITIVE_INFINITY
                            )
                    )
                    .pointerInput(Unit, remember(keyboardController, focusManager) {
                        // Remembered per keyboardController and focusManager, so the handler is
                        // rebuilt only when either one changes.
                        FocusGestureHandler(focusManager, keyboardController, 5)
                    }),
            contentAlignment = Alignment.TopStart
    ) {
        // The transparent container lets the box's gradient show behind the scaffold, and the
        // padding values it supplies are passed to the content so it sits below the top bar.
        Scaffold(
                topBar = { SelectRoleTopBar(navController)() },
                containerColor = Color.Transparent
        ) { paddingValues ->
            SelectRoleScreenContent(
                    uiState = uiState,
                    navController = navController,
                    viewModel = viewModel,
                    keyboardController = keyboardController,
                    focusManager = focusManager
            )(paddingValues)
        }
    }
}
