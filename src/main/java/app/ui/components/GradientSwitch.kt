/*
 * Draws a two-state switch as a clipped, clickable box whose whole area is a Canvas, handing all
 * painting to DrawRoundedBadge along with the checked flag, both brushes, both thumb colors, the
 * sizes as plain dp numbers and an animated thumb center. The switch keeps no toggle state of its
 * own. A tap only reports the flipped value through onCheckedChange, so the caller must pass the
 * new checked back in before the thumb moves.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun GradientSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,

    // 关键：选中/未选中时，用什么 Brush 做背景
    selectedBrush: Brush = Brush.linearGradient(
        listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF)),
        start = Offset.Zero,
        end = Offset.Infinite
    ),
    unselectedBrush: Brush = Brush.horizontalGradient(
        listOf(Color(0xFF32304A), Color(0xFF32304A))
    ),

    // thumb 的颜色（可选）
    selectedColor: Color = Color.White,
    unselectedColor: Color = Color.White,

    size: Dp = 50.dp,
    heightSize: Dp = 30.dp,
    cont:Dp=13.dp,
    corners: Dp = 30.dp,
    padSize: Dp = 2.dp
) {
    // thumb 中心点 X 坐标的取值范围
    val thumbDiameter = cont * 2
    // The thumb center travels between min and max, each kept padSize plus one radius (cont) from
    // an edge. With the defaults (50dp wide, 2dp pad, 13dp radius), min = 15 and max = 35.
    val min = padSize + cont
    val max = size - padSize - cont
    val halfThumb = cont

    // Animates the center X, in dp units, toward max when checked and toward min otherwise. The
    // State itself, not a snapshot of its value, is passed to DrawRoundedBadge.
    val translatedAnimate = animateFloatAsState(
        targetValue = if (checked) max.value else min.value,
        label = "thumbCenterX"
    )
    Box(
        modifier = Modifier
            .size(size, heightSize)
            .clip(RoundedCornerShape(corners))
            .clickable { onCheckedChange(!checked) }
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = DrawRoundedBadge(checked,
                selectedBrush,
                unselectedBrush,
                size.value, heightSize.value, corners.value,
                selectedColor, unselectedColor,
                halfThumb.value, translatedAnimate)
        )
    }
}
