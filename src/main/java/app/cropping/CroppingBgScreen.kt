/*
 * Builds the background-cropping screen in Compose. CroppingBgScreen gets a Koin-provided
 * CroppingBgViewModel, collects its cropStateFlow and passes that state, a 315×560 dp crop frame
 * held in mutable state, and the density to CroppingBgScaffold, while composition locals expose
 * the controller and view model to descendants. CropArea draws the Base64 image in a clipped box,
 * scaled by a fill factor (from rotation and measured sizes) times the caller's minScale, offset
 * by startX/startY, with rotation animated. Gestures go to a TransformPointerHandler that reports
 * through onTransform and onTransformEnd. BottomButtonBar lays out four CropButtons that only
 * forward their callbacks.
 */
package app.cropping

import androidx.compose.animation.core.EaseOutQuad
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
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
import app.imageload.AvatarImage
import app.resources.Res
import app.resources.cancel
import app.resources.confirm
import app.resources.rotate
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Defaults to null, so any reader outside the provider in CroppingBgScreen gets null and must
 * handle that case.
 */
val LocalCroppingBgViewModel = compositionLocalOf<CroppingBgViewModel?> { null }

/**
 * Two rows spread to the edges, rotate/reset above and cancel/confirm below, on a dark panel with
 * rounded top corners; the bar holds no state and only forwards taps.
 */
@Composable
fun BottomButtonBar(
    innerPadding: PaddingValues,
    onRotate: () -> Unit,
    onReset: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFF212033),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            )
            .padding(
                top = 9.dp,
                bottom = 0.dp,
                start = 16.dp,
                end = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CropButton("旋转", Res.drawable.rotate, onRotate)
            // No drawable is passed here, so CropButton renders the label as tappable text instead
            // of an icon.
            CropButton("还原", onClick = onReset)
        }

        Spacer(modifier = Modifier.height(17.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CropButton("取消", Res.drawable.cancel, onCancel)
            CropButton("完成", Res.drawable.confirm, onConfirm)
        }

        // Keeps the bar clear of the bottom inset: with no inset the gap is 8 + 20 = 28 dp, and
        // with a 34 dp inset it is 8 + 34 = 42 dp.
        Spacer(modifier = Modifier.height(
            8.dp + if (innerPadding.calculateBottomPadding() == 0.dp) 20.dp
            else innerPadding.calculateBottomPadding()
        ))
    }
}

/**
 * A non-null resource yields a 32 dp icon whose content description is the text; a null resource
 * yields the text itself. Both are clickable with no visual indication, and each branch remembers
 * its own interaction source.
 */
@Composable
fun CropButton(
    text: String,
    resource: DrawableResource? = null,
    onClick: () -> Unit
) {
    if(resource != null) {
        Image(
            painter = painterResource(resource),
            contentDescription = text,
            modifier = Modifier.width(32.dp).height(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                )
        )
    }else{
        Text(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                fontFamily = AppFonts.alibabaPuHuiTi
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
 * 图片裁剪区域组件，支持旋转、移动
 */
@Composable
fun CropArea(
    viewModel: CroppingBgViewModel,
    width: Dp,
    height: Dp,
    imageBase64: String,
    startX: Float,
    startY: Float,
    minScale: Float,
    rotation: Float,
    onTransform: (zoom: Float, panX: Float, panY: Float) -> Unit,
    onTransformEnd: (startX: Float, startY: Float, minScale: Float, rotation: Float) -> Unit
) {
    // Kept as State objects so the same holders can be handed to the pointer handler, which then
    // sees later size updates without being rebuilt.
    val containerSizeState = remember { mutableStateOf(IntSize.Zero) }
    var containerSize by containerSizeState
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    val actualImageSizeState = remember { mutableStateOf(IntSize.Zero) }
    // Written from the image node's onSizeChanged. Because that node fills the container, this is
    // the laid-out size of the image area rather than the bitmap's pixel size.
    var actualImageSize by actualImageSizeState // 实际图片尺寸
    val density = LocalDensity.current
    
    // 计算智能缩放比例 - 根据旋转角度和图片实际尺寸计算
    val smartScale = remember(actualImageSize, containerSize, rotation) {
        // Until both sizes have been measured (they start at IntSize.Zero), the factor stays 1 so
        // nothing is divided by zero.
        if (actualImageSize.width <= 0 || actualImageSize.height <= 0 || 
            containerSize.width <= 0 || containerSize.height <= 0) {
            1f // 默认缩放比例
        } else {
            // 判断是否为90度或270度旋转（宽高需要交换）
            val shouldSwapDimensions = when (rotation.toInt() % 360) {
                // Only a whole-degree remainder of exactly 90 or 270 swaps the axes. For example
                // 450 gives 90 and swaps, 180 does not, and 90.7 truncates to 90 and swaps.
                90, 270 -> true
                else -> false
            }
            
            // 获取旋转后的图片宽高比
            val effectiveImageWidth = if (shouldSwapDimensions) {
                actualImageSize.height.toFloat()
            } else {
                actualImageSize.width.toFloat()
            }
            
            val effectiveImageHeight = if (shouldSwapDimensions) {
                actualImageSize.width.toFloat()
            } else {
                actualImageSize.height.toFloat()
            }
            
            // Worked case: container 630×1120 px, image node the same size, rotation 90. The
            // effective size becomes 1120×630, giving aspect ratios 1.78 against 0.5625.
            val imageAspectRatio = effectiveImageWidth / effectiveImageHeight
            val containerAspectRatio = containerSize.width.toFloat() / containerSize.height.toFloat()
            
            // 调试输出
            println("imageAspectRatio: $imageAspectRatio")
            println("containerAspectRatio: $containerAspectRatio")
            println("containerSize: $containerSize")
            println("actualImageSize: ${effectiveImageWidth} x ${effectiveImageHeight}")
            
            // 计算使图片填满容器的缩放比例
            when {
                // Continuing the example, the wider branch gives 1120 / 630 ≈ 1.78. The
                // quarter-turned image is enlarged until its short side spans the container
                // height, so the box is fully covered.
                imageAspectRatio > containerAspectRatio -> {
                    // 图片更宽，以高度为基准缩放，确保填满容器
                    containerSize.height.toFloat() / effectiveImageHeight
                }
                // With equal ratios, as at rotation 0 where the node equals the container, the
                // factor is 1.
                imageAspectRatio < containerAspectRatio -> {
                    // 图片更高，以宽度为基准缩放，确保填满容器
                    containerSize.width.toFloat() / effectiveImageWidth
                }
                else -> {
                    // 宽高比相同，直接填满
                    1f
                }
            }
        }
    }
    println("smartScale: $smartScale")

    println("imageSize: $imageSize")

    // 获取图片URL（base64数据URL）
    val imageUrl = "data:image/jpeg;base64,$imageBase64"

    // 使用 rememberUpdatedState 确保回调始终使用最新的状态
    val currentStartX = rememberUpdatedState(startX)
    // Each rememberUpdatedState call returns the same State holder across recompositions, so using
    // these as remember keys below does not rebuild the handler when only the values change. The
    // handler reads the latest values through them.
    val currentOnTransformEnd = rememberUpdatedState(onTransformEnd)
    val currentRotation = rememberUpdatedState(rotation)
    val currentSmartScale = rememberUpdatedState(smartScale)
    val currentMinScale = rememberUpdatedState(minScale)
    // The outer box fixes the crop frame to the given dp size and clips anything the scaled or
    // rotated image draws beyond it. Its measured size feeds containerSize.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .size(width, height)
            .clipToBounds()
            .onSizeChanged { containerSize = it },
        contentAlignment = Alignment.Center
    ) {
        // An empty Base64 string shows a translucent placeholder with loading text in place of the
        // image and gesture layer.
        if (imageBase64.isNotEmpty()) {
            // 基础动画状态
            // 使用animateFloatAsState直接为rotation添加动画
            val rotationAnimated by animateFloatAsState(
                targetValue = rotation,  // 直接使用原始的rotation值作为目标
                animationSpec = tween(300, easing = EaseOutQuad),
                label = "rotation"
            )

            // 创建处理拖拽和缩放的Handler
            val transformHandler = remember(onTransform, density, currentSmartScale, currentMinScale, currentRotation, currentOnTransformEnd) {
                // Rebuilt only when onTransform or density changes, or when a State holder is
                // replaced. The two size holders are passed in but are not keys.
                TransformPointerHandler(
                    onTransform, density, currentSmartScale, currentMinScale, currentRotation,
                    actualImageSizeState, currentOnTransformEnd, containerSizeState
                )
            }

            // 用于处理拖动、缩放和旋转的容器
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    // 添加指针输入
                    .pointerInput(Unit, transformHandler),
                contentAlignment = Alignment.TopStart
            ) {
                // 应用变换和旋转的图片
                AvatarImage(
                    url = imageUrl,
                    contentDescription = "裁剪图片",
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged {
                            imageSize = it
                            // Storing this triggers a recomputation of smartScale, so the fill
                            // factor follows every layout size change.
                            actualImageSize = it // 获取图片实际尺寸
                        }
                        .graphicsLayer {
                            println("CropArea: $startX, $startY, $minScale")
                            // The visible scale multiplies the automatic fill factor by the user's
                            // minScale. With smartScale 1.78 and minScale 1.5, the layer draws at
                            // about 2.67×.
                            scaleX = smartScale * minScale
                            scaleY = smartScale * minScale
                            // The offsets are applied as pixel translations in the layer; the
                            // rotation modifier below turns the content by the animated angle.
                            translationX = startX
                            translationY = startY
                        }
                        .rotate(rotationAnimated),
                )
            }
        } else {
            // 如果没有选择图片
            Box(
                modifier = Modifier
                    .fillMaxSize()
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

/**
 * The state objects created here belong to this composition and are handed down as holders, not as
 * values, so CroppingBgScaffold reads and may change their current contents.
 */
@Composable
fun CroppingBgScreen(
    navController: NavController,
    imageFile: String
) {
    val viewModel = koinViewModel<CroppingBgViewModel>()
    // Converts the view model's flow into Compose State; each new emission recomposes the readers
    // of cropState.
    val cropState = viewModel.cropStateFlow.collectAsState()
    
    // 添加状态变量
    val clipWidth = remember { mutableStateOf(315.dp) }
    // A 315×560 dp frame, a 9:16 width-to-height ratio (315 / 560 = 0.5625).
    val clipHeight = remember { mutableStateOf(560.dp) }
    val showSaveDialog = remember { mutableStateOf(false) }
    val density = LocalDensity.current



    // 提供导航控制器给子组件
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalCroppingBgViewModel provides viewModel
    ) {
        CroppingBgScaffold(
            imageFile = imageFile,
            viewModel = viewModel,
            navController = navController,
            density = density,
            cropHeight = clipHeight,
            cropWidth = clipWidth,
            uiState = cropState,
        )
    }
}

/**
 * The form the route table calls: the change mask and composer first, then the controller and the
 * image's Base64Cache key.
 */
@Suppress("UNCHECKED_CAST")
fun CroppingBgScreen(changed: Int, composer: Composer, navController: NavController, imageFile: String) {
    // The composable call is wrapped in a lambda and invoked with the supplied composer and change
    // mask, in that order.
    val content: @Composable () -> Unit = { CroppingBgScreen(navController, imageFile) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
