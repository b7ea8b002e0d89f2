/*
 * Shows a draggable floating image button at the bottom-end of a full-size box, and tapping it
 * navigates to ActivityCenterDestination. Layout callbacks and drag callbacks share remembered
 * state. onGloballyPositioned stores the button's window bounds and the parent's size in dp. The
 * drag handler reads the stored height to clamp a vertical offset, which the offset modifier
 * applies. Dragging has no effect until a layout reports the parent, because the height starts at
 * 0 and the drag limit then floors to 0.
 */
package app.ui.my

import com.dalmeren.phantombox.navigation.ActivityCenterDestination
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.my.BillingLambdas
import app.resources.AppResources
import app.resources.activateMembershipFab
import org.jetbrains.compose.resources.painterResource

@Composable
fun ActivateMembershipContent3(navController: NavController) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Last window bounds seen by the layout callback; it is null at first, so the first layout
        // always records sizes.
        val bottomRight = remember { mutableStateOf<Rect?>(null) }
        val fabOffsetX = remember { mutableStateOf(0f) }
        // Lift above the bottom edge in dp; 0 rests the button at the bottom, and larger values
        // raise it because the offset is applied negated.
        val fabOffsetY = remember { mutableStateOf(0f) }
        // Width in dp, with a placeholder of 800 that is replaced when a layout reports a parent.
        val containerWidth = remember { mutableStateOf(800) }
        // In dp. 0 until the first layout reports the parent's height.
        val containerHeight = remember { mutableStateOf(0) }
        val density = LocalDensity.current

        val fabSize = 84.dp

        val const20 = 20.dp
        val zero = 0.dp
        // After BottomEnd alignment, the 20dp x offset shifts the button toward the end by that
        // much, and the negated y offset raises it as fabOffsetY grows.
        Box(modifier = Modifier.size(fabSize).align(Alignment.BottomEnd).offset(y = -(fabOffsetY.value).dp).offset(x = const20).padding(bottom = zero)
            .semantics {
                role = Role.Image
            }
            .onGloballyPositioned { coordinates ->
                val rect = coordinates.boundsInWindow()
                // Skips the state writes when the bounds match the last pass, since this callback
                // runs on every layout pass.
                if (rect != bottomRight.value) {
                    bottomRight.value = rect
                    with(density) {
                        // Window bounds are in pixels and toDp divides by the density, so a left
                        // edge of 600px at density 2 is stored as 300.
                        fabOffsetX.value = rect.left.toDp().value
                        coordinates.parentLayoutCoordinates?.let { parent ->
                            containerWidth.value = parent.size.width.toDp().value.toInt()
                            containerHeight.value = parent.size.height.toDp().value.toInt()
                        }
                    }
                }
            }
            .pointerInput(Unit) {
                // Dragging moves the button vertically, kept inside the container.
                detectDragGestures { change, dragAmount ->
                    change.consume()
                    // pointerInput(Unit) keeps one handler across recompositions, so the state
                    // objects are read on each drag event rather than captured once.
                    with(density) {
                        // The upper bound is the container height minus the button size and bottom
                        // padding, never below 0. For example, 800dp - 84dp - 0dp gives 716dp.
                        val maxOffset = (containerHeight.value.dp - fabSize - zero).toPx().coerceAtLeast(0f)
                        // An upward drag has a negative y because screen y grows downward, so
                        // subtracting it raises the offset. At density 2, an offset of 100dp
                        // (200px) and a drag of -30px give 230px, stored as 115dp; results past
                        // the limit stop at it.
                        val newOffset = (fabOffsetY.value.dp.toPx() - dragAmount.y).coerceIn(0f, maxOffset)
                        fabOffsetY.value = newOffset.toDp().value
                    }
                }
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(navController) { { navController.navigate(ActivityCenterDestination) } }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(AppResources.DrawableResources.activateMembershipFab),
                contentDescription = null,
                modifier = Modifier.size(fabSize)
            )
        }
    }
}
