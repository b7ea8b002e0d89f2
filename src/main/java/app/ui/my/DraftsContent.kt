/*
 * Shows a draggable floating image button at the bottom-end of a full-size box, and a tap runs
 * NavigationAction built from navController and 15. The layout callback records the button's
 * window bounds and the parent's size in dp into remembered state. The drag handler reads the
 * recorded height to clamp a vertical offset, which the offset modifier applies. Because the
 * height starts at 800, drags are already allowed before the first layout reports a size.
 */
package app.ui.my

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
import app.resources.AppResources
import app.resources.draftsFab
import org.jetbrains.compose.resources.painterResource

@Composable
fun DraftsContent(navController: NavController) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Last window bounds seen; it is null at first, so the first layout always records sizes.
        val fabRect = remember { mutableStateOf<Rect?>(null) }
        val fabOffsetX = remember { mutableStateOf(0f) }
        // Lift above the bottom edge in dp; it is applied negated, so larger values raise the
        // button.
        val fabOffsetY = remember { mutableStateOf(0f) }
        val containerWidth = remember { mutableStateOf(800) }
        // Height in dp, with the same placeholder until the first layout reports the parent's height.
        val containerHeight = remember { mutableStateOf(800) }
        val density = LocalDensity.current

        val fabSize = 84.dp

        val const20 = 20.dp
        val const16 = 16.dp
        // After BottomEnd alignment the 20dp x offset shifts the button toward the end, and the
        // 16dp bottom padding is also subtracted from the drag limit below.
        Box(modifier = Modifier.size(fabSize).align(Alignment.BottomEnd).offset(y = -(fabOffsetY.value).dp).offset(x = const20).padding(bottom = const16)
            .semantics {
                role = Role.Image
            }
            .onGloballyPositioned { coordinates ->
                val rect = coordinates.boundsInWindow()
                // Skips the state writes when the bounds match the last pass, since this callback
                // runs on every layout pass.
                if (rect != fabRect.value) {
                    fabRect.value = rect
                    with(density) {
                        // Converted from window pixels to dp, so a left edge of 600px at density 2
                        // stores 300.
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
                        // The limit is the height minus the button size and bottom padding,
                        // floored at 0: 800dp - 84dp - 16dp gives 700dp, converted to pixels to
                        // match the drag amount.
                        val maxOffset = (containerHeight.value.dp - fabSize - const16).toPx().coerceAtLeast(0f)
                        // An upward drag has a negative y, so subtracting it raises the offset. At
                        // density 2, 100dp (200px) minus -30px gives 230px, stored as 115dp;
                        // results past the limit stop at it.
                        val newOffset = (fabOffsetY.value.dp.toPx() - dragAmount.y).coerceIn(0f, maxOffset)
                        fabOffsetY.value = newOffset.toDp().value
                    }
                }
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(navController) { NavigationAction(navController, 15) }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(AppResources.DrawableResources.draftsFab),
                contentDescription = null,
                modifier = Modifier.size(fabSize)
            )
        }
    }
}
