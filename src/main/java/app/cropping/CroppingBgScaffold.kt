/*
 * Builds the background-cropping screen: a full-screen gradient behind a transparent Scaffold, a
 * column with a caption, the crop area with a hint on top, and a bottom button bar. Data flows one
 * way. The composable reads the image, offsets, scale and rotation from uiState and the crop size
 * from the two MutableState values. Gestures and button taps go to the view model. Preloading
 * starts once per image path. Confirming converts the crop size to pixels with the passed density
 * before calling the view model, and the screen is popped only when that call returns true.
 */
package app.cropping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel

@Composable
fun CroppingBgScaffold(
    imageFile: String,
    viewModel: CroppingBgViewModel,
    navController: NavController,
    density: Density,
    cropHeight: MutableState<Dp>,
    cropWidth: MutableState<Dp>,
    uiState: State<CroppingBgUiState>,
) {
    // Keyed on imageFile, so preload runs again only when the path changes, not on each
    // recomposition caused by uiState updates.
    LaunchedEffect(imageFile) { viewModel.preload(imageFile) }

    // The gradient is painted here because the Scaffold inside is transparent. Past the last stop,
    // at about 29% of the height, the second colour fills the rest of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0.0005f to Color(0xFF0C0B11),
                    0.2915f to Color(0xFF191826)
                )
            )
    ) {
        Scaffold(
            containerColor = Color.Transparent    // 关键：不画纯色背景
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = padding.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed spacers set the caption and crop area at set distances below the top
                // inset.
                Spacer(Modifier.height(25.dp))
                Text(
                    text = "上传清晰、美观、原创的角色形象，有助于获得更多的曝光哦～",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                    )
                )
                Spacer(Modifier.height(14.dp))
                // Later children draw over earlier ones by default, so zIndex(2f) on the hint's
                // box keeps the hint visible even though CropArea is declared after it.
                Box(contentAlignment = Alignment.TopStart) {
                    // Hint label drawn above the crop area
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 10.dp)
                            .zIndex(2f)
                    ) {
                        Text(
                            text = "使用双指进行收缩",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = MaterialTheme.typography.bodyMedium.fontFamily
                            )
                        )
                    }
                    // The values are read from uiState.value in this scope, so each state change
                    // recomposes CropArea with the new offsets, scale and rotation. Note that
                    // minScale is fed from the current scale. onTransform forwards each gesture's
                    // zoom and pan to the view model. onTransformEnd passes the frame and scaled
                    // image sizes to clampOffsets once the gesture ends.
                    CropArea(
                        viewModel = viewModel,
                        height = cropHeight.value,
                        width = cropWidth.value,
                        imageBase64 = uiState.value.file,
                        startX = uiState.value.offsetX,
                        startY = uiState.value.offsetY,
                        minScale = uiState.value.scale,
                        rotation = uiState.value.rotation,
                        onTransform = { zoom, panX, panY -> viewModel.onTransform(zoom, panX, panY) },
                        onTransformEnd = { frameWidth, frameHeight, scaledWidth, scaledHeight ->
                            viewModel.clampOffsets(frameWidth, frameHeight, scaledWidth, scaledHeight)
                        }
                    )
                }
                // Takes all leftover height, which pushes the button bar to the bottom of the
                // column.
                Spacer(Modifier.weight(1f))
                // Only the top inset is applied to the Column, so the scaffold padding is passed
                // here for the bar to handle the bottom. onConfirm reads cropHeight and cropWidth
                // when tapped, so it crops with their latest values.
                BottomButtonBar(
                    padding,
                    onRotate = { CroppingBgViewModelAction(viewModel, 0).invoke() },
                    onReset = { CroppingBgViewModelAction(viewModel, 1).invoke() },
                    onCancel = { navController.popBackStack() },
                    onConfirm = {
                        val width = with(density) { cropWidth.value.toPx() }
                        val height = with(density) { cropHeight.value.toPx() }
                        if (viewModel.confirm(navController, width, height)) navController.popBackStack()
                    }
                )
            }
        }
    }
}
