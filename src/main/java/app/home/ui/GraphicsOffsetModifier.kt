/*
 * Serves as one callback object whose branch is picked by mode: modes 0 and 1 shift a graphics
 * layer vertically from a shared drag offset, modes 2 and 3 update flag states on a finish or a
 * result, and other modes record layout position and height. Each branch casts the three states to
 * its own types, so callers must pass states holding what that branch expects or a
 * ClassCastException is thrown.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import app.navigation.LocalNavController

// mode picks which of the merged callbacks runs; the states hold different value types per mode
@Suppress("UNCHECKED_CAST")
class GraphicsOffsetModifier(
    private val target: MutableState<Any?>,
    private val offsetState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val scope = p as GraphicsLayerScope
                val top = (target as MutableState<Boolean>).value
                if (top && (offsetState as MutableState<Float>).value > 0f) {
                    // A positive pull is capped at 250 and scaled by 0.8, so an offset of 300
                    // moves the layer 200 and 100 moves it 80.
                    val dy = (offsetState.value as Number).toFloat().coerceAtMost(250f)
                    scope.translationY = dy * 0.8f
                } else {
                    val topb = (flagState as MutableState<Boolean>).value
                    if (topb && (offsetState as MutableState<Float>).value < 0f) {
                        // The negative side mirrors the cap, so -400 clamps to -250 and gives
                        // -200; with neither flag set, or a zero offset, translationY is not
                        // written.
                        val dy = (offsetState.value as Number).toFloat().coerceAtLeast(-250f)
                        scope.translationY = dy * 0.8f
                    }
                }
            }
            // Same computation as mode 0, with target read as a capturing flag.
            1 -> {
                val scope = p as GraphicsLayerScope
                val capturing = (target as MutableState<Boolean>).value
                if (capturing && (offsetState as MutableState<Float>).value > 0f) {
                    val dy = (offsetState.value as Number).toFloat().coerceAtMost(250f)
                    scope.translationY = dy * 0.8f
                } else {
                    val topb = (flagState as MutableState<Boolean>).value
                    if (topb && (offsetState as MutableState<Float>).value < 0f) {
                        val dy = (offsetState.value as Number).toFloat().coerceAtLeast(-250f)
                        scope.translationY = dy * 0.8f
                    }
                }
            }
            // Clears both flags and empties the third state; the argument must be null or a
            // Throwable or the cast throws.
            2 -> {
                val throwable = p as Throwable?
                val captured = LocalNavController
                target.value = false
                offsetState.value = false
                flagState.value = null
            }
            // Stores the Int result and raises flagState only while target is false, so results
            // arriving after target turns true are dropped.
            3 -> {
                val sbResult = p as Int
                val captured = LocalNavController
                val flag = target.value as Boolean
                if (!flag) {
                    offsetState.value = sbResult
                    flagState.value = true
                }
            }
            else -> {
                // offsetState becomes target plus the child's y in its parent minus 50, e.g.
                // target 10 and y 120 give 80; flagState gets the laid-out height in pixels.
                val coords = p as LayoutCoordinates
                val offset = coords.positionInParent()
                val y = offset.y
                val inputValue = (target.value as Number).toFloat()
                offsetState.value = inputValue + y - 50f
                flagState.value = coords.size.height.toFloat()
            }
        }
    }
}
