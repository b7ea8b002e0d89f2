/*
 * Overlays two children: both are measured with the same constraints, the layout spans the max
 * width and the first child's height, and PlaceablesLayoutLambda puts the first at the origin and
 * the second near the bottom-right; at least two children are required.
 */
package app.selectrole.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object OverlayMeasurePolicy : MeasurePolicy {
    @Suppress("UNCHECKED_CAST")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val mainPlaceable: Placeable = measurables[0].measure(constraints)
        val placeable: Placeable = measurables[1].measure(constraints)
        val maxWidth: Int = constraints.maxWidth
        val height: Int = mainPlaceable.height
        return layout(maxWidth, height, placementBlock = PlaceablesLayoutLambda(
            mainPlaceable, maxWidth, placeable, height) as (Placeable.PlacementScope.() -> Unit))
    }
}
