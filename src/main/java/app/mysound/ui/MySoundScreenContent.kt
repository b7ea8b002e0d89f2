/*
 * Draws a full-size gradient backdrop and lays a transparent Scaffold over it, with MySoundTopBar
 * as the top bar. Its body is a MySoundScaffoldContent built from this object's own constructor
 * arguments and called with the Scaffold's inner padding.
 */
package app.mysound.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope

class MySoundScreenContent(
    private val listState: LazyListState,
    private val selectedItem: MutableState<MutableList<String>>,
    private val dialogState: MutableState<Boolean>,
    private val pageState: State<String>,
    private val navController: NavController,
    private val viewModel: com.dalmeren.phantombox.screens.mySound.MySoundViewModel,
    private val toast: NativeToast,
    private val roleName: String,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stops are fractions of the gradient's length, and an infinite endY stretches the
        // gradient to the Box's height. Colours hold flat outside the stops, so on an 800px Box
        // the blend ends near 233px (0.2915 × 800) and everything below is the second colour.
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush =
                    Brush.verticalGradient(
                        colorStops =
                        arrayOf(
                            0.0005f to Color(0xFF0C0B11), // 第一个渐变色位置
                            0.2915f to Color(0xFF191826), // 第二个渐变色位置
                        ),
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY, // 确保渐变到底部
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Scaffold(
                topBar = { MySoundTopBar(navController) },
                containerColor = Color.Transparent, // 确保 Scaffold 背景透明，显示渐变
                content = { app.mysound.ui.MySoundScaffoldContent(listState, selectedItem, dialogState, pageState, navController, viewModel, toast, roleName, scope)(it) },
            )
        }
    }
}
