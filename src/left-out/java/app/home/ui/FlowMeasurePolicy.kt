/*
 * Measures every child with the incoming constraints unchanged and reports a layout that fills the
 * maximum width and height. Where each placeable goes, using items, maxLines, maxColumns, gapPx
 * and weight, is decided by FlowPlacementBlock.
 */
package app.home.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * 以最大约束测量全部子项，并占满可用宽高；具体摆放交给 FlowPlacementBlock。
 */
class FlowMeasurePolicy(
    val items: List<*>,
    val maxLines: Int,
    val maxColumns: Int,
    val gapPx: Int,
    val weight: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        // The parent has to give bounded constraints, because an unbounded maxWidth or maxHeight
        // is Constraints.Infinity and would become the reported size.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = FlowPlacementBlock(items, placeables, maxLines, maxColumns, gapPx, weight)
        )
    }
}
