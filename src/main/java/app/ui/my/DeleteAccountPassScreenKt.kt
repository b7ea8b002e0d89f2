/*
 * Renders the account-deletion pass screen: a dark diagonal gradient box holds a background image
 * and a transparent Scaffold, so both show through its bars and body. A Koin-provided
 * DeleteAccountPassViewModel supplies uiState as collected Compose state, which is handed to the
 * bottom bar and the body. A one-time effect asks the view model to send a verification code when
 * the screen first enters composition.
 */
@file:JvmName("DeleteAccountPassScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import app.resources.Res
import app.resources.page_background
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DeleteAccountPassScreen(navController: NavController) {

    val viewModel = koinViewModel<DeleteAccountPassViewModel>()

    // The State object is passed on rather than its value, so the bottom bar and body read the
    // latest emission themselves.
    val uiState = viewModel.uiState.collectAsState()

    var currentStep by mutableStateOf(-1)


    // Keyed on Unit, so the code is requested once per entry into composition, not on each
    // recomposition; leaving and returning sends it again.
    LaunchedEffect(Unit) {
        viewModel.sendVerificationCode()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826),
                    )
                )
            ), contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so it sits behind the Scaffold; FillBounds stretches it
        // without keeping aspect ratio.
        Image(
            painter = painterResource(Res.drawable.page_background),
            null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )

        // The transparent container color stops the Scaffold from painting over the gradient and
        // image.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { DeleteAccountPassTopBarContent(navController)(currentComposer, 0) },
            bottomBar = { DeleteAccountPassContent(viewModel, navController, uiState) }
        ) {
            DeleteAccountPassBody(viewModel, uiState)(it)
        }
    }

}
