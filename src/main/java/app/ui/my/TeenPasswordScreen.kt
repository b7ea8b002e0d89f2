/*
 * Shows the teen password screen for a given type. A gradient Box holds a blurred image, and over
 * it sits a transparent Scaffold. Its top bar, bottom bar and padded body are built by separate
 * content functions that share the view model and its collected state. The view model learns the
 * type once, through an Init intent.
 */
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Res
import app.resources.liquidblur3

@Composable
fun TeenPasswordScreen(navController: NavController, type: String) {
    var expanded by androidx.compose.runtime.mutableStateOf(-1)
    var pass by remember { mutableStateOf("") }
    val model  = koinViewModel<TeenPasswordViewModel>()
    val state = model.state.collectAsState()
    // Keyed on Unit, so Init is sent once when the screen enters composition. If a different type
    // arrives on recomposition, it is not sent again.
    LaunchedEffect(Unit){ model.handleIntent(TeenPasswordIntent.Init(type)) }

    // 全屏渐变背景
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826)))),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Scaffold, so the Box draws it underneath. FillBounds scales the
        // image to whatever bounds it is measured at and ignores its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.liquidblur3),
            contentDescription = "",
            modifier = Modifier.padding(start = 0.dp),
                    contentScale = ContentScale.FillBounds
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TeenPasswordTopBarContent(navController)(currentComposer, 0) },
            bottomBar = { TeenPasswordContent(uiState = state, viewModel = model, navController = navController) },
            // 不阻挡渐变
            containerColor = Color.Transparent
        ) {padding ->
        TeenPasswordContent2(model, state)(padding)
        }
    }
}
