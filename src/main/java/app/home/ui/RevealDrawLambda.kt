/*
 * Acts as a layer or draw callback whose behavior depends on which constructor built it: the
 * Animatable constructor sets mode 1 and the HomeUiState constructor sets mode 0, so the cast of
 * drawRectState in invoke matches the mode. The argument must be a GraphicsLayerScope in mode 0
 * and a ContentDrawScope in mode 1, or the cast throws.
 */
package app.home.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home.HomeUiState

// Mode 0 moves and fades a graphics layer; mode 1 dims the content except for a round hole.
internal class RevealDrawLambda(
    private val mode: Int,
    private val radius: Float,
    private val right: Float,
    private val drawRectState: Any
) : Function1<Any, Unit> {
    constructor(radius: Float, right: Float, drawRectState: Animatable<*, *>) : this(1, radius, right, drawRectState)

    constructor(radius: Float, drawRectState: HomeUiState, right: Float) : this(0, radius, right, drawRectState)


    override fun invoke(p: Any) {
        when(mode) {
            0 -> {
                p as GraphicsLayerScope
                val hide = drawRectState as HomeUiState
                // Radius is used as raw pixels here but as dp in mode 1; e.g. radius 100 in
                // immersive mode gives 80 minus the pixel size of 60dp.
                p.translationY = radius * 0.8f - with(p) { (if (hide.isImmersive) 60.dp else 40.dp).toPx() }
                // In mode 0 the right parameter carries the layer's alpha.
                p.alpha = right
            }
            else -> {
                p as ContentDrawScope
                p.drawContent()
                val animatable = drawRectState as Animatable<*, *>
                val radiusPx = with(p) { Dp(radius).toPx() }
                val width = p.size.width
                val height = p.size.height
                val startX = width / 2f
                // The hole center sits below the vertical midpoint by half the difference between
                // radius and right, both in dp; e.g. 100dp and 40dp at density 1 move it 30px
                // down.
                val startY = height / 2f + (radiusPx - with(p) { Dp(right).toPx() }) / 2f
                val revealPath = Path().apply {
                    // With EvenOdd filling, the oval inside the full rectangle stays unfilled, so
                    // only the area outside the circle is darkened; the oval uses radiusPx as its
                    // diameter.
                    fillType = PathFillType.EvenOdd
                    addRect(Rect(0f, 0f, width, height))
                    addOval(Rect(startX - radiusPx / 2f, startY - radiusPx / 2f, startX + radiusPx / 2f, startY + radiusPx / 2f))
                }
                // The Animatable's value must be a Number, and it sets the overlay's alpha.
                p.drawPath(revealPath, Color.Black.copy(alpha = (animatable.value as Number).toFloat()))
            }
        }
    }
}
