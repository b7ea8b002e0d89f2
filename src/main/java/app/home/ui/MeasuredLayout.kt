/*
 * Used as a placement block: it places every measured child at x 0, with a y position chosen by
 * comparing its offset to centerIndex.
 */
package app.home.ui

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class MeasuredLayout(
    private val offsets: List<Int>,
    private val placeables: ArrayList<Placeable>,
    private val centerIndex: Int,
    private val itemWidth: Int,
    private val spacing: Int,
    private val baseOffset: Float
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        offsets.forEachIndexed { i, offset ->
            val placeable = placeables[i]
            // Worked example: with baseOffset 10.6, itemWidth 100 and spacing 8, the centre item
            // gets y 11, items before it get −97 and items after it get 119. Placeables are paired
            // with offsets by index, so there must be at least as many placeables as offsets.
            val y = when {
                offset < centerIndex -> baseOffset.roundToInt() + (-itemWidth - spacing)
                offset > centerIndex -> baseOffset.roundToInt() + (itemWidth + spacing)
                else -> baseOffset.roundToInt()
            }
            with(scope) { placeable.placeRelative(0, y) }
        }
    }
}
