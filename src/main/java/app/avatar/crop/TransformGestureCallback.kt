package app.avatar.crop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Called by detectTransformGestures for each gesture step with centroid, pan, zoom change and
 * rotation change. Only the pan and zoom change are used here.
 */
class TransformGestureCallback(
    val onTransform: (Float, Float, Float) -> Unit,
    val density: Density,
    val isGesturing: MutableState<Boolean>,
    val lastTime: MutableState<Long>,
    val zoom: State<Float>,
    val zoomFactor: State<Float>,
    val rotation: State<Float>,
    val containerSize: MutableState<IntSize>,
    val onPan: State<(Float, Float, Float, Float) -> Unit>,
    val imageSize: MutableState<IntSize>,
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, pan: Offset, zoomChange: Float, rotationChange: Float) {
        isGesturing.value = true
        lastTime.value = System.currentTimeMillis()
        onTransform(zoomChange, pan.x, pan.y)
        val scaledZoom = zoom.value * zoomFactor.value
        // A quarter turn swaps the image's width and height.
        val rotMod = rotation.value.toInt() % 360
        val size = containerSize.value
        val (maxWidth, maxHeight) = if (rotMod != 90 && rotMod != 270) {
            size.width * scaledZoom to size.height * scaledZoom
        } else {
            size.height * scaledZoom to size.width * scaledZoom
        }
        // The arguments are the crop box's width and height in px, then the scaled image's.
        onPan.value(imageSize.value.width.toFloat(), imageSize.value.height.toFloat(), maxWidth, maxHeight)
    }
}
