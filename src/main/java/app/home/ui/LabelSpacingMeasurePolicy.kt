/*
 * Stacks a label and a text field, placing the field at a fixed offset that grows when a label
 * string is present.
 */
package app.home.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * 自定义子 composable（标签 + 输入框）布局。处理有/无标签时的不同间距。
 *
 * 模式：先 measure 所有子元素，再用 layout { } 自己 place。
 */
class LabelSpacingMeasurePolicy(
    val label: String?
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Expects exactly two children, the label first and the field second, and measures each
        // with the parent's constraints unchanged.
        val labelPlaceable = measurables[0].measure(constraints)
        val fieldPlaceable = measurables[1].measure(constraints)
        
        val fieldOffset = if (label.isNullOrEmpty()) 20.dp else 31.dp
        // Example at density 2: an empty label gives a 40px offset, so a 100px field yields a
        // total height of 140px. The label's own height is not counted.
        val totalHeight = fieldPlaceable.height + fieldOffset.roundToPx()
        // 自己 place 子节点：标签在 y=0，输入框在 y=fieldOffset。
        return layout(constraints.maxWidth, totalHeight) {
            labelPlaceable.place(0, 0)
            fieldPlaceable.place(0, fieldOffset.roundToPx())
        }
    }
}
