package app.home.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import com.dalmeren.phantombox.utils.Platform

/**
 * 菜单定位提供者
 * @param offset 菜单的坐标
 * @param iosOffset iOS 上纵坐标的额外偏移
 */
class MenuPositionProvider(
    private val offset: Offset,
    private val iosOffset: Int
) : PopupPositionProvider {
    /**
     * Calculate the position to place the popup.
     *
     * @param anchorBounds Bounds of the anchor.
     * @param windowSize Size of the window holding the Popup itself.
     * @param layoutDirection layout direction of the window holding the Popup itself.
     * @param popupContentSize size of the popup's content.
     *
     * @return Offset of the top-start corner of the popup from the top-start corner of the
     * window.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {

        // anchorBounds and layoutDirection are ignored. The position comes only from offset,
        // truncated to whole pixels.
        val xx = offset.x.toInt()
        var yy = offset.y.toInt()

        // With window height 800, yy 700 and popup height 200, the overflow is 100 and yy becomes
        // 592, leaving 8px below the popup.
        val overflowTotal = (yy + popupContentSize.height) - windowSize.height
        if (overflowTotal > 0) {
            yy -= (overflowTotal + 8)
        }
        // The iOS shift is applied after the overflow correction, so it can raise the popup
        // further.
        if (Platform.isIOS()) {
            yy -= iosOffset
        }
        // The top edge is clamped to 8px, so a popup taller than the window runs past the bottom.
        return IntOffset(xx, if (yy < 8) 8 else yy)
    }
}
