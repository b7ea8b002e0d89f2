/*
 * Composes the avatar crop page from state that the caller owns: a Scaffold with a transparent top
 * bar over a dark gradient, then a column that holds CropArea and BottomButtonBar. CropArea draws
 * cropState's image with its scale and offsets inside a crop box sized by cropWidthDp and
 * cropHeightDp. It sends each transform step to viewModel.onTransform and passes its box and
 * scaled-image sizes to CropBoundsClamp through onTransformEnd. The bar's reset, cancel and
 * confirm actions each act on viewModel or navController, and confirm leaves the page only when
 * viewModel.save returns true.
 */
package app.avatar.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import com.dalmeren.phantombox.utils.NativeToast

/**
 * The avatar crop page: the image under the square crop box, moved and zoomed with two fingers,
 * and the cancel / reset / done bar. Reset goes back to the scale and offsets the page opened with.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CroppingAvatarContent2(
    imageBase64: String?,
    viewModel: CroppingAvatarViewModel,
    cropX: Float,
    cropY: Float,
    scale: Float,
    navController: NavController,
    density: Density,
    cropState: CropState,
    cropWidthDp: MutableState<Dp>,
    cropHeightDp: MutableState<Dp>,
    baseScale: MutableState<Float>,
    isActive: MutableState<Boolean>,
) {
    // The gradient starts at its first colour almost at the very top, reaches the second colour at
    // 29.15% of the height and keeps that colour below it; the transparent containerColor lets it
    // show behind the content.
    Scaffold(
        modifier = Modifier.background(Brush.verticalGradient(0.0005f to Color(0xFF0C0B11), 0.2915f to Color(0xFF191826))),
        containerColor = Color.Transparent,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("裁剪头像", color = Color.White) },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()), horizontalAlignment = Alignment.CenterHorizontally) {
            // This is a fixed 17dp gap below the top bar; the column takes only the bar's top
            // padding, and the full inner padding goes on to BottomButtonBar.
            Spacer(Modifier.height(17.dp))
            // Reading cropWidthDp.value and cropHeightDp.value here makes this content recompose
            // when either crop size changes, and onBaseScaleChanged writes back into the caller's
            // baseScale state.
            CropArea(
                viewModel = viewModel,
                cropWidthDp = cropWidthDp.value,
                cropHeightDp = cropHeightDp.value,
                imageBase64 = cropState.file,
                avatarScale = cropState.scale,
                cropOffsetX = cropState.offsetX,
                cropOffsetY = cropState.offsetY,
                onTransform = { zoom, panX, panY -> viewModel.onTransform(zoom, panX, panY) },
                // The box sits at the top of the taller image frame, so the clamp shifts the
                // vertical range by half the frame-minus-box height.
                onTransformEnd = { boxWidth, boxHeight, scaledWidth, scaledHeight ->
                    CropBoundsClamp(density, viewModel, cropHeightDp, cropWidthDp).invoke(boxWidth, boxHeight, scaledWidth, scaledHeight)
                },
                onBaseScaleChanged = { baseScale.value = it },
            )
            // The column fills the screen, so this weighted spacer takes all the leftover height
            // and pushes the button bar to the bottom.
            Spacer(Modifier.weight(1f))
            // Reset passes the scale, cropX and cropY arguments given to this call.
            BottomButtonBar(
                innerPadding = innerPadding,
                onReset = { ResetCropAction(viewModel, scale, cropX, cropY).invoke() },
                onCancel = { navController.popBackStack() },
                onConfirm = {
                    // The box is square, cropWidthDp on each side, as CropArea draws it.
                    val side = with(density) { cropWidthDp.value.toPx() }
                    if (viewModel.save(navController, side, side)) navController.popBackStack()
                    else NativeToast.show("裁剪失败")
                },
            )
        }
    }
}
