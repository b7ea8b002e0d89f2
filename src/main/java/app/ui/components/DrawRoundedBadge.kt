/*
 * Paints a two-part badge onto a DrawScope: a rounded rectangle anchored at the top-left, sized
 * from width and height in dp, then a circle drawn over it. The same selected flag picks both the
 * rectangle brush and the dot colour. progressState is read inside invoke, so each redraw uses its
 * current value.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Canvas 绘制回调（非@Composable）：按选中状态绘制圆角矩形和圆点，圆点横坐标取 progressState 的 dp 值
class DrawRoundedBadge(
    val selected: Boolean,
    val selectedBrush: Brush,
    val unselectedBrush: Brush,
    val width: Float,
    val height: Float,
    val cornerRadius: Float,
    val selectedColor: Color,
    val unselectedColor: Color,
    val dotOffset: Float,
    val progressState: State<Float>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val rectBrush: Brush = if (selected) selectedBrush else unselectedBrush
        drawScope.drawRoundRect(
            brush = rectBrush,
            topLeft = Offset.Zero,
            size = Size(with(drawScope) { width.dp.toPx() }, with(drawScope) { height.dp.toPx() }),
            cornerRadius = CornerRadius(with(drawScope) { cornerRadius.dp.toPx() })
        )

        val dotColor = if (selected) selectedColor else unselectedColor
        // dotOffset is treated as a dp length and becomes the circle radius. For example, 4f at
        // density 2 gives 8 px.
        val dotRadius = with(drawScope) { dotOffset.dp.toPx() }
        // Multiplying by density converts dp to px by hand. Progress 30 at density 2.5 puts the
        // centre at 75 px.
        val dotX = drawScope.density * progressState.value
        // The vertical centre comes from the whole canvas height, not the rectangle's height, so
        // the dot sits on the rectangle's midline only when the two heights match.
        val dotY = drawScope.size.height / 2
        drawScope.drawCircle(
            color = dotColor,
            radius = dotRadius,
            center = Offset(dotX, dotY)
        )
    }
}
