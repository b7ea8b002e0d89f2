/*
 * Builds the discover screen: a cropped full-screen background image under a translucent black
 * overlay, with a rounded single-line text field pinned to the bottom. The view model is obtained
 * from Koin and exposed to descendants through composition locals, together with the navigation
 * controller. The field's bottom padding is the larger of the caller's offset and an animated
 * keyboard height, converted from pixels to dp, so the field sits above whichever is taller. Typed
 * text lives only in remembered local state.
 */
package app.screens.discover

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.common.ScreenMetrics
import app.imageload.AvatarImage
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.network.DensityUtils
import com.dalmeren.phantombox.screens.discover.DiscoverViewModel
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

// ---- DiscoverScreen ----

object DiscoverScreenHost {
    /**
     * Reading this local outside a provider throws at once, so only composables placed under
     * DiscoverScreen's provider can use it.
     */
    val LocalDiscoverViewModel = compositionLocalOf<DiscoverViewModel> {
        error("No DiscoverViewModel provided")
    }
}

/**
 * bottomOffsetPx is in pixels, not dp. It sets the minimum gap between the input column and the
 * screen bottom while the keyboard is hidden.
 */
@Composable
fun DiscoverScreen(navController: NavController, bottomOffsetPx: Int) {

    // Koin ViewModel
    val viewModel = koinViewModel<DiscoverViewModel>()

    val useDarkIcons = false
    // A fixed false is passed here, with an empty content lambda, on every composition.
    ScreenMetrics.Configure(useDarkIcons) {}

    CompositionLocalProvider(
        LocalNavController provides navController,
        DiscoverScreenHost.LocalDiscoverViewModel provides viewModel,
    ) {
        // Discover 页输入状态
        var scanInput by remember { mutableStateOf("") }
        val density = LocalDensity.current
        // This is the keyboard inset in pixels, which is zero while the keyboard is hidden.
        // Reading it here recomposes the screen as the inset changes, which drives the animation
        // target below.
        val bottomInset = androidx.compose.foundation.layout.WindowInsets.ime.getBottom(density)
        // Animated keyboard height
        val animatedImeHeight by androidx.compose.animation.core.animateIntAsState(
            targetValue = bottomInset,
            label = "imeHeight"
        )
        // Bottom padding in px, derived from the keyboard height and the given bottom offset
        val keyboardPadding by androidx.compose.runtime.remember(bottomOffsetPx) {
            // remember is keyed on bottomOffsetPx, so a new offset rebuilds the derived state, and
            // derivedStateOf re-evaluates as the animated height changes. For example, an offset
            // of 120 px with an 800 px keyboard gives 800. With the keyboard closed, the animation
            // settles at 0 and the padding falls back to 120.
            androidx.compose.runtime.derivedStateOf {
                maxOf(bottomOffsetPx, animatedImeHeight)
            }
        }
        // Full-screen container with status bar padding
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars),
            contentAlignment = Alignment.TopStart
        ) {
            // Background image
            AvatarImage(
                url = "http://server.example:9003//bg001.jpg",
                contentDescription = "背景图",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Dark overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )

                // Bottom input
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = DensityUtils.pxToDp(keyboardPadding)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each keystroke writes into scanInput, which recomposes the field with the
                    // new value. The indicator colours are transparent, so the 24 dp clip alone
                    // gives the container its rounded shape.
                    TextField(
                        value = scanInput,
                        onValueChange = { scanInput = it },
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)),
                        placeholder = {
                            androidx.compose.material3.Text(
                                text = "程序员导论扫描...",
                                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
                            )
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.White.copy(alpha = 0.9f),
                            unfocusedContainerColor = Color.White.copy(alpha = 0.8f),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                            singleLine = true
                    )

                }
        }
    }
}
