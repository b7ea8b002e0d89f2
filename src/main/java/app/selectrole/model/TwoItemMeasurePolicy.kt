/*
 * Lays out two children in one row: the first sits at the left edge and the second is pinned to
 * the right. It needs at least two children, and any extra ones are ignored.
 */
package app.selectrole.model

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object TwoItemMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val first = measurables[0].measure(constraints)
        // Zero minimums let the second child take its natural size. With child heights 40 and 24,
        // the row is 40 tall and both children sit at the top.
        val second = measurables[1].measure(
            constraints.copy(minWidth = 0, minHeight = 0)
        )
        val width = constraints.maxWidth
        val height = maxOf(first.height, second.height)
        return layout(width, height) {
            first.place(0, 0)
            second.place(constraints.maxWidth - second.width, 0)
        }
    }
}
