/*
 * Turns a transform gesture into two reports: zoom and pan go to onTransform, then the container
 * size and the image's displayed size go to the function currently held in callbackState. The
 * displayed size is the stored size scaled by zoom times scale, with width and height swapped on
 * quarter turns.
 */
package app.cropping

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

class TransformGestureHandler(
    val onTransform: (Float, Float, Float) -> Unit,
    val density: Density,
    val scaleState: State<Float>,
    val zoomState: State<Float>,
    val rotationState: State<Float>,
    val sizeState: MutableState<IntSize>,
    val callbackState: State<(Float, Float, Float, Float) -> Unit>,
    val containerSizeState: MutableState<IntSize>,
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotationChange: Float) {
        onTransform(zoom, pan.x, pan.y)
        // Zoom 2 and scale 1.5 give 3, so a 100×50 image reports 300×150, or 150×300 at 90°.
        val totalScale = zoomState.value * scaleState.value
        // The angle is truncated to int and then taken % 360, so 450.7 gives 90.
        val rotation = rotationState.value.toInt() % 360
        // A quarter turn swaps the image's width and height.
        val size = sizeState.value
        val (width, height) = if (rotation != 90 && rotation != 270) {
            size.width * totalScale to size.height * totalScale
        } else {
            size.height * totalScale to size.width * totalScale
        }
        callbackState.value(containerSizeState.value.width.toFloat(), containerSizeState.value.height.toFloat(), width, height)
    }
}
