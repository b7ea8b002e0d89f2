/*
 * Supplies a one-argument function object whose behaviour is chosen by an integer id. Ids 0 and 1
 * shift a graphics layer vertically in proportion to a pull-to-refresh pull, and any other id
 * strokes a gradient rounded rectangle in a draw scope. The target and the argument are untyped
 * and cast inside each branch, so the caller must pair each id with the matching target and scope
 * type.
 */
package app.ui.components

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Ids 0 and 1 move a pull-to-refresh indicator with the pull distance;
 * id 2 draws a gradient rounded border with the given path effect.
 */
private class GradientBorderLambda(
    private val target: Any,
    private val strokeWidth: Float,
    private val id: Int,
) : Function1<Any?, Unit> {
    /**
     * Builds a layer-offset function, and the id given here picks the branch. An id other than 0
     * or 1 would send a PullToRefreshState into the PathEffect cast and throw.
     */
    constructor(state: PullToRefreshState, strokeWidth: Float, id: Int) : this(target = state, strokeWidth = strokeWidth, id = id)

    /**
     * Always uses id 2, so invoking this object runs the border-drawing branch.
     */
    constructor(strokeWidth: Float, pathEffect: PathEffect) : this(target = pathEffect, strokeWidth = strokeWidth, id = 2)

    /**
     * An argument of the wrong scope type fails with ClassCastException at the cast.
     */
    override fun invoke(scopeAny: Any?) {
        when (id) {
            0 -> {
                val state = target as PullToRefreshState
                val graphicsLayer = scopeAny as GraphicsLayerScope
                // strokeWidth acts here as the full travel distance. With distanceFraction 0.5 and
                // strokeWidth 200, translationY becomes 100 px.
                graphicsLayer.translationY = state.distanceFraction * strokeWidth
            }

            1 -> {
                val state = target as PullToRefreshState
                val graphicsLayer = scopeAny as GraphicsLayerScope
                graphicsLayer.translationY = state.distanceFraction * strokeWidth
            }

            else -> {
                val pathEffect = target as PathEffect
                val scope = scopeAny as DrawScope
                with(scope) {
                    // The corner radius is fixed at 10 dp and converted to pixels with the scope's
                    // density.
                    val cornerRadius = 10.dp.toPx()

                    val brush =
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    Color(0xFFE6B9FF),
                                    Color(0xFF9F51FF),
                                ),
                        )

                    // Inset by half the stroke so the border stays inside the bounds
                    val left = strokeWidth / 2
                    val top = strokeWidth / 2
                    // The whole stroke is subtracted and the result is used as the rectangle's
                    // size, not as a coordinate. For width 100 and stroke 4, the rectangle runs
                    // from 2 to 98, and the 4 px stroke centred on it covers 0 to 100.
                    val right = size.width - strokeWidth
                    val bottom = size.height - strokeWidth

                    drawRoundRect(
                        brush = brush,
                        topLeft = Offset(left, top),
                        size = Size(right, bottom),
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        style =
                            Stroke(
                                width = strokeWidth,
                                pathEffect = pathEffect,
                            ),
                    )
                }
            }
        }
    }
}
