/*
 * Builds the delete-account screen: it gets a view model from Koin, collects its UI state, and
 * starts a one-time load through ScreenCoroutineBlock when the screen first appears. A local
 * agreement flag mirrors the view model's isAgreed value and is passed, with the view model and
 * state, to the bottom-bar builder. The layers stack inside a Box: a dark gradient, a background
 * image, then a transparent Scaffold whose top bar, bottom bar and body come from builder
 * functions given the NavController.
 */
@file:JvmName("DeleteAccountScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.page_background
import app.home.ui.ScreenCoroutineBlock
import androidx.compose.runtime.currentComposer
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.tracking.AppFonts.PoppinsFontFamily

@Composable
fun DeleteAccountScreen(navController: NavController) {
    // koinViewModel resolves the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same view model instead of creating a new one.
    val viewModel = koinViewModel<DeleteAccountViewModel>()

    // collectAsState returns a State that recomposes readers on each new emission, and reading its
    // value here subscribes this function to those updates.
    val uiState = viewModel.uiState.collectAsState()

    // Local UI state for handling agreement checkbox
    val uiStateAgreement = remember { mutableStateOf(uiState.value.isAgreed) }

    // Keyed on Unit, so the protocol text (title and HTML body) loads once when the screen enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        ScreenCoroutineBlock(7, viewModel).run()
    }

    // Sync checkbox with ViewModel
    LaunchedEffect(uiState.value.isAgreed) {
        // The effect restarts only when isAgreed changes, copying it into the local flag; a change
        // made only to the local flag stays until the view model's value changes again.
        uiStateAgreement.value = uiState.value.isAgreed
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            )
    ) {
        // Drawn after the gradient, so it sits on top of it; FillBounds scales the drawable to the
        // Image's bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.page_background),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.padding(start = 0.dp),
        )

        // The transparent container lets the gradient and image show through, and the body lambda
        // gets the Scaffold's inner padding so its content can clear the bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { DeleteAccountTopBar(navController)(currentComposer, 0) },
            bottomBar = { DeleteAccountContent(navController, uiStateAgreement, viewModel, uiState)() },
            content = { DeleteAccountContentLambda(uiState, navController)(it) }
        )

    }
}
