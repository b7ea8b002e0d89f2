/*
 * Builds the avatar cropping screen: a clipped area where a picture is scaled and shifted under a
 * crop frame, and a bottom bar with cancel, reset and confirm buttons. CroppingAvatarScreen gets
 * the view model from Koin, starts its load from the navigation arguments, and publishes the nav
 * controller and view model through composition locals before handing layout to
 * CroppingAvatarContent2. CropArea measures the loaded picture and the crop box, derives a base
 * scale that makes the picture cover the box, and passes these sizes and its callbacks to
 * TransformGestureHandler. A short-lived active state, restarted by timestamps, animates the
 * overlay's progress value.
 */
package app.avatar.crop

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.home.ui.RevealDrawLambda
import app.imageload.AvatarImage
import app.resources.DrawableResources
import app.resources.Res
import app.resources.resetIcon
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

// 当前页面的导航控制器
// 当前页面的裁剪ViewModel
val LocalCroppingAvatarViewModel: ProvidableCompositionLocal<CroppingAvatarViewModel?> = compositionLocalOf { null }

/**
 * Shows a 32 dp image when an icon is given, with text used only as its content description;
 * otherwise it shows white 14 sp text. Both variants are clickable with no ripple, because
 * indication is null.
 */
@Composable
fun CropButton(
    text: String,
    icon: DrawableResource? = null,
    onClick: () -> Unit
) {
    if (icon != null) {
        // 图标按钮
        Image(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.width(32.dp).height(32.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        )
    } else {
        // 文字按钮
        Text(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            ),
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        )
    }
}
/**
 * The navigation arguments go to viewModel.load in the order scale, cropX, cropY, and a null image
 * is sent as an empty string. The load re-runs only when imageBase64 changes. The dp sizes, base
 * scale and active flag are passed down as MutableState holders rather than plain values.
 */
@Composable
fun CroppingAvatarScreen(
    navController: NavController,
    imageBase64: String?,
    cropX: Float,
    cropY: Float,
    scale: Float
) {
    // koinViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // does not create a new one.
    val viewModel:CroppingAvatarViewModel= koinViewModel<CroppingAvatarViewModel>()
    // 观察裁剪状态
    val cropState by viewModel.cropStateFlow.collectAsState()
    // Crop frame size in dp, used only as the initial values of the states below.
    val CROP_WIDTH = 312
    val CROP_HEIGHT = 555
    val cropWidthDp = remember { mutableStateOf(CROP_WIDTH.dp) }
    val cropHeightDp = remember { mutableStateOf(CROP_HEIGHT.dp) }
    // Starts at 1, the same neutral value CropArea falls back to before both sizes are measured.
    val baseScale = remember { mutableStateOf(1f) }
    // This flag is separate from the isActive state that CropArea creates for itself.
    val isActive = remember { mutableStateOf(false) }

    // 获取本地密度
    val density = LocalDensity.current

    // 取初始值
    LaunchedEffect(imageBase64) { viewModel.load(imageBase64 ?: "", scale, cropX, cropY) }
    // Descendants can read the nav controller and view model from these locals;
    // LocalCroppingAvatarViewModel is null outside this provider.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalCroppingAvatarViewModel provides viewModel
    ) {
        CroppingAvatarContent2(
            imageBase64 = imageBase64,
            viewModel = viewModel,
            cropX = cropX,
            cropY = cropY,
            scale = scale,
            navController = navController,
            density = density,
            cropState = cropState,
            cropWidthDp = cropWidthDp,
            cropHeightDp = cropHeightDp,
            baseScale = baseScale,
            isActive = isActive
        )
    }
}

/**
 * Shows the picture in a clipped frame of cropWidthDp by cropHeightDp, with an overlay on top and
 * a touch area over a square crop box at the top centre. The picture's transform comes only from
 * the avatarScale and offset parameters. An empty imageBase64 shows a loading placeholder instead.
 */
@Composable
fun CropArea(
    viewModel: CroppingAvatarViewModel,
    cropWidthDp: Dp,
    cropHeightDp: Dp,
    imageBase64: String,
    avatarScale: Float,
    cropOffsetX: Float,
    cropOffsetY: Float,
    onTransform: (Float, Float, Float) -> Unit,
    onTransformEnd: (Float, Float, Float, Float) -> Unit,
    onBaseScaleChanged: (Float) -> Unit // 图片基础缩放回调
) {
    // 图片旋转角度（固定为0）
    val imageRotation = 0f

    // Both this flag and the timestamp below are passed to TransformGestureHandler. A timestamp of
    // 0 means no gesture has been timed yet.
    val isActive = remember { mutableStateOf(false) }
    val currentTimeMillis = remember { mutableStateOf(0L) }
    // 手势结束一段时间后退出激活状态
    LaunchedEffect(currentTimeMillis.value) {
        // The effect is keyed on the timestamp, so each new value cancels the pending delay and
        // restarts it. The flag clears 1000 ms after the last update, and the initial 0 starts no
        // timer.
        if (currentTimeMillis.value != 0L) {
            delay(1000)
            isActive.value = false
        }
    }
    // Overlay progress rests at 0.9 and animates to 0.5 while active. A toggle in mid-animation
    // retargets it from the current value.
    val progress = remember { Animatable(0.9f) }
    // 激活状态切换时过渡遮罩
    LaunchedEffect(isActive.value) {
        progress.animateTo(if (isActive.value) 0.5f else 0.9f)
    }

    // 图片容器、图片与裁剪框尺寸
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    val imageSize = remember { mutableStateOf(IntSize.Zero) }
    val cropBoxSize = remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current // 当前密度


    // The scale at which the picture covers the crop box, recomputed only when either measured
    // size changes. Example: a picture of 1000 x 500 (ratio 2) and a box of 300 x 300 (ratio 1).
    // The picture is relatively wider, so the factor is 300 / 500 = 0.6, giving 600 x 300: it
    // fills the height and overflows the width.
    val baseScale = remember(cropBoxSize.value, imageSize.value) {
        // 尺寸无效时使用默认缩放
        if (cropBoxSize.value.width <= 0 || cropBoxSize.value.height <= 0 ||
            imageSize.value.width <= 0 || imageSize.value.height <= 0
        ) {
            // Guards the divisions below, since both sizes stay zero until onSuccess and
            // onSizeChanged fire. An intrinsic size that is unspecified converts to 0 and also
            // lands here.
            return@remember 1f // 返回安全默认值，避免NaN
        }

        // Quarter turns swap width and height; with imageRotation fixed at 0, the else branch
        // applies.
        val imageDisplaySize = when (imageRotation.toInt() % 360) {
            90, 270 -> androidx.compose.ui.geometry.Size(
                width = imageSize.value.height.toFloat(),
                height = imageSize.value.width.toFloat()
            )

            else -> androidx.compose.ui.geometry.Size(
                width = imageSize.value.width.toFloat(),
                height = imageSize.value.height.toFloat()
            )
        }

        // 按宽高比选择适配边计算基础缩放
        val scaleRatio = if (imageDisplaySize.width / imageDisplaySize.height >
            cropBoxSize.value.width.toFloat() / cropBoxSize.value.height
        ) {
            // The picture is relatively wider than the box, so heights are matched and the width
            // overflows.
            cropBoxSize.value.height.toFloat() / imageDisplaySize.height
        } else {
            // Otherwise widths are matched; equal ratios also land here, where both factors are
            // the same.
            cropBoxSize.value.width.toFloat() / imageDisplaySize.width
        }
        // This runs inside remember, so the callback fires during composition and only when the
        // value is recomputed.
        onBaseScaleChanged(scaleRatio)
        scaleRatio
    }


    // 手势处理中读取的最新值
    val currentScale = rememberUpdatedState(avatarScale)
    // Each State object stays the same across recompositions while its content refreshes. The
    // gesture coroutine, keyed on Unit, therefore reads current values without restarting.
    val currentConfirm = rememberUpdatedState(onTransformEnd)
    val currentRotation = rememberUpdatedState(imageRotation)
    val currentBaseScale = rememberUpdatedState(baseScale)

    // Everything outside cropWidthDp x cropHeightDp is clipped, and zIndex 1 lifts the frame above
    // its siblings.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .width(cropWidthDp) // 裁剪区域尺寸（与UI一致）
            .height(cropHeightDp)
            .clipToBounds(), // 超出部分截断，无多余内容
        contentAlignment = Alignment.TopStart // 图片锚点：左上角
    ) {
        // 加载实际图片（适配裁剪区域）
        if (imageBase64.isNotEmpty()) {

            // The image is fitted into the frame with ContentScale.Fit, then the layer scales it
            // by avatarScale around the frame centre and shifts it by the offsets in pixels.
            AvatarImage(
                url = imageBase64,
                contentDescription = "裁剪图片",
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged {
                        boxSize = it
                    }
                    .graphicsLayer {
                        scaleX = avatarScale
                        scaleY = avatarScale
                        translationX = cropOffsetX
                        translationY = cropOffsetY
                        rotationX = 0f

                        shadowElevation = 8f
                        ambientShadowColor = Color.Black.copy(alpha = 0.4f)
                    },
                contentScale = ContentScale.Fit,
                // 更新图片尺寸（驱动baseScale计算）: the picture's own size, not the area it fills
                onSuccess = { imageSize.value = it.painter.intrinsicSize.let { size -> IntSize(size.width.toInt(), size.height.toInt()) } },
            )
              // Overlay covering the whole frame, drawn by RevealDrawLambda from the frame size in
              // dp and the progress animation.
              Box(
                  modifier = Modifier.fillMaxSize().align(Alignment.TopCenter).drawWithContent(
                      remember(cropWidthDp, cropHeightDp, progress) {
                          // The lambda receives the Animatable itself, not its value, so it stays
                          // remembered while the animation runs. It is rebuilt only when the frame
                          // size changes.
                          RevealDrawLambda(cropWidthDp.value, cropHeightDp.value, progress)
                      }
                  )
              )

            // The crop box is a square with cropWidthDp on each side, aligned top centre. Its
            // pixel size feeds baseScale and the gesture handler, and touches outside it reach no
            // handler here.
            Box(
                modifier = Modifier.zIndex(1f)
                    .size(cropWidthDp, cropWidthDp) // 裁剪框尺寸
                    .align(Alignment.TopCenter)
                    .onSizeChanged { newSize ->
                        cropBoxSize.value = newSize // 更新裁剪框尺寸
                    },
                contentAlignment = Alignment.TopStart
            ) {
                        // 触摸手势区域
                        Box(
                            modifier = Modifier.fillMaxSize() // 全屏区域（覆盖所有触摸区域）
                                .align(Alignment.TopCenter)
                                .pointerInput(
                                    Unit,
                                    remember(
                                        density,
                                        onTransform,
                                        currentBaseScale,
                                        currentScale,
                                        currentRotation,
                                        currentConfirm
                                    ) {
                                        // The remember keys include State objects that keep their
                                        // identity, so a new handler is built only when density or
                                        // onTransform changes. imageSize and cropBoxSize are
                                        // passed as states, so the handler sees sizes measured
                                        // after it was created.
                                        TransformGestureHandler(
                                            onTransform,
                                            density,
                                            isActive,
                                            currentTimeMillis,
                                            currentBaseScale,
                                            currentScale,
                                            currentRotation,
                                            imageSize,
                                            currentConfirm,
                                            cropBoxSize
                                        )
                                    }
                                )
                        )
            }

        } else {
            // Placeholder for an empty imageBase64: a translucent grey rounded box with centred
            // loading text and no gesture area.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "加载图片中...",
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 16.sp
                )
            }
        }
    }


}

// 3. 底部按钮栏（取消、还原、完成）
@Composable
fun BottomButtonBar(
    innerPadding: PaddingValues,
    onReset: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Dark panel with rounded top corners; its own bottom padding is 0 because the Spacer below
    // supplies the bottom gap.
    Column(
        modifier = Modifier.fillMaxWidth().background(
            color = Color(0xFF212033),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        ).padding(start = 16.dp, end = 16.dp, top = 9.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places cancel at the left edge, reset in the middle and confirm at the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(), // 让按钮行占满父容器宽度
            horizontalArrangement = Arrangement.SpaceBetween, // 水平方向：左、中、右均匀分布
            verticalAlignment = Alignment.CenterVertically // 垂直方向：按钮垂直居中
        ) {
            CropButton(text = "取消", icon = null, onClick = onCancel)
            // This is the only icon button, so its text serves as the content description rather
            // than visible text.
            CropButton(
                text = "还原",
                icon = Res.drawable.resetIcon,
                onClick = onReset
            )
            CropButton(
                text = "完成", icon = null,
                onClick = onConfirm
            )
        }

        val bottomPaddingDp: Dp = innerPadding.calculateBottomPadding()


        // The gap is 8 dp plus the bottom inset, or 8 dp plus 20 dp when the inset is zero. For
        // example, a 24 dp inset gives 32 dp, and no inset gives 28 dp.
        Spacer(
            Modifier.height(
                height = 8.dp + (bottomPaddingDp
                    .takeIf {
                        it != 0.dp
                    } ?: 20.dp)
            )
        )


    }
}
