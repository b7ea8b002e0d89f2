/*
 * A function object for graphicsLayer that sets the layer's alpha from a State<Number>, converting
 * the value to Float on each invocation.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaLambda(
    val kind: Int,
    val alphaState: State<Number>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // Every kind, including the else branch, makes the same assignment, so kind has no effect
        // on the resulting alpha.
        when (kind) {
            0 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            1 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            2 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            3 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            4 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            5 -> graphicsLayerScope.alpha = alphaState.value.toFloat()
            else -> graphicsLayerScope.alpha = alphaState.value.toFloat()
        }
    }
}
