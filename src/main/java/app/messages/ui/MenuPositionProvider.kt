/*
 * Places a popup menu at a tapped point, moving it up when it would run past the bottom of the
 * window and keeping it at least 8 px from the top.
 */
package app.messages.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.dalmeren.phantombox.utils.Platform
import app.network.DensityUtils

class MenuPositionProvider(
    val anchorOffset: Long,
    val density: Density,
    val iosTopInset: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // anchorOffset packs the x and y float coordinates into one Long
        var x: Int = Float.fromBits((anchorOffset shr 32).toInt()).toInt()
        // The low 32 bits hold y; masking with 0xFFFFFFFF keeps them before they are read back as
        // a Float.
        var y: Int = Float.fromBits((anchorOffset and 4294967295L).toInt()).toInt()
        val tmp = y + popupContentSize.height
        if (tmp > windowSize.height) {
            // Example: window height 1000, popup 300 and anchor y 900 give 1200, so y becomes 700
            // minus 72dp in pixels.
            y =
                windowSize.height.minus(popupContentSize.height) -
                    (DensityUtils.dpToPx(72.dp, density).toInt())
        }
        if (Platform.isIOS()) {
            y = y - iosTopInset
        }
        // Clamping comes after the iOS shift, so even a large inset cannot move the menu above y =
        // 8.
        return IntOffset(x, maxOf(y, 8))
    }
}
