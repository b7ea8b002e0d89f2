/*
 * Copies one uniform scale and an x/y offset, fixed at construction, onto each graphics layer it
 * is invoked with.
 */
package app.avatar.crop

import androidx.compose.ui.graphics.GraphicsLayerScope

private class LayerTransformBlock(
    private val scale: Float,
    private val translationX: Float,
    private val translationY: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Both axes get the same scale, so the layer keeps its aspect ratio.
        layer.scaleX = scale
        layer.scaleY = scale
        layer.translationX = translationX
        layer.translationY = translationY
    }
}
