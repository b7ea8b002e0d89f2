/*
 * Draws an image in the bottom-right corner of a full-size box, and the user can drag it up and
 * down. During layout the image's Box records its own pixel height and its parent's height in dp.
 * The drag handler reads those values to clamp a bottom offset, and that offset sets the Box's y
 * position on the next composition.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources

/**
 * 活动中心悬浮图片，可上下拖动
 * 默认位置：右下角
 */
@Composable
fun ActivityCenterFloatingImage(viewModel: StoryAndRoleViewModel) {
    val size = 84.dp
    // The offset negates this value, so x becomes +20 dp and pushes the image 20 dp past the right
    // edge.
    val fabMarginRight = -20.dp
    // Used as bottom padding inside the Box, and also taken away from the drag range.
    val bottomNavHeight = 16.dp

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // 记录容器与自身尺寸
        val containerRoot = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val heightPx = remember { mutableStateOf(0f) }               // 悬浮元素自身像素高度
        // Zero means the image rests at the bottom. offset(y = -value) moves it up by this many
        // dp.
        val bottomOffsetDp = remember { mutableStateOf(0f) }         // 底部偏移（向上为正）
        // 800 is only a starting value, used until the first layout pass reports the parent's real
        // height.
        val containerHeightDp = remember { mutableStateOf(800) }     // 容器高度(dp)
        val density = LocalDensity.current

        val centerYDp = containerHeightDp.value.dp / 2

        Box(
            modifier = Modifier
                .size(size)
                .align(Alignment.BottomEnd)
                .offset(y = -bottomOffsetDp.value.dp)
                .offset(x = -fabMarginRight)
                .padding(bottom = bottomNavHeight)
                .semantics { isTraversalGroup = false }
                .onGloballyPositioned { coordinates ->
                    containerRoot.value = coordinates
                    heightPx.value = coordinates.size.height.toFloat()
                    val parentHeightPx = coordinates.parentLayoutCoordinates?.size?.height
                    if (parentHeightPx != null) {
                        // Converts pixels to whole dp by truncating. For example, 2400 px at
                        // density 3.0 gives 800.
                        containerHeightDp.value = (parentHeightPx / density.density).toInt()
                    }
                }
                .pointerInput(Unit) {
                    // With the key Unit, the gesture coroutine is never restarted. It still sees
                    // fresh sizes because it reads each state's value on every drag event.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // Screen y grows downward, so the drag amount is subtracted below: an
                        // upward drag raises the offset.
                        val dragDp = with(density) { dragAmount.y.toDp().value }
                        val selfHeightDp = with(density) { heightPx.value.toDp().value }
                        // 拖动范围限制在容器内
                        val maxOffset = (containerHeightDp.value - maxOf(selfHeightDp, size.value) - bottomNavHeight.value)
                            .coerceAtLeast(0f)
                        // Example: a 800 dp container, an 84 dp image and 16 dp give maxOffset
                        // 700. Dragging up 30 dp from 690 gives 720, which is clamped to 700.
                        // coerceAtLeast(0f) keeps the upper bound from falling below the lower
                        // one, because coerceIn would throw in that case.
                        bottomOffsetDp.value = (bottomOffsetDp.value - dragDp).coerceIn(0f, maxOffset)
                    }
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { viewModel.toString() }
        ) {
            // 直接显示本地图片，填充整个悬浮按钮
            Image(
                painter = painterResource(DrawableResources.activityCenterImage),
                contentDescription = null,
                modifier = Modifier.size(size)
            )
        }
    }
}
