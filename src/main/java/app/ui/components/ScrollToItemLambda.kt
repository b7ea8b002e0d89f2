/*
 * Scrolls a list or scroll container so that a chosen item sits at the centre of the viewport.
 * Variants 0 to 2 cast the scrollable to LazyListState and pass animateScrollToItem a negative
 * offset of half the viewport minus half the item's full width. Any other variant casts it to
 * ScrollState and works out an absolute pixel position from the item index. viewportSize must be
 * in pixels to match the converted dp values.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// 将目标 item 滚动到视口中央
internal class ScrollToItemLambda(
    private val variant: Int,
    private val density: Density,
    private val viewportSize: Float,
    private val scrollable: ScrollableState,
    private val itemIndex: Int
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                val itemWidth = 123.dp
                val itemSpacing = 10.dp
                val verticalPadding = 16.dp
                val itemFullWidth = itemWidth + itemSpacing + (verticalPadding * 2)
                val itemFullWidthPx = with(density) { itemFullWidth.toPx() }
                // Example at density 2 with a 1080px viewport: 123 + 10 + 32 = 165dp, or 330px, so
                // the offset is -(540 - 165) = -375 and the item spans 375 to 705px, centred on
                // 540.
                val offset = -((viewportSize / 2f - itemFullWidthPx / 2f).toInt())
                (scrollable as LazyListState).animateScrollToItem(itemIndex, offset)
            }

            1 -> {
                val itemWidth = 90.dp
                val itemSpacing = 8.dp
                val verticalPadding = 16.dp
                val itemFullWidth =
                    itemWidth + itemSpacing + (verticalPadding * 2)  // 90 + 8 + 16 + 16 = 130dp
                val itemFullWidthPx = with(density) { itemFullWidth.toPx() }
                val offset = -((viewportSize / 2f - itemFullWidthPx / 2f).toInt())
                (scrollable as LazyListState).animateScrollToItem(itemIndex, offset)
            }

            2 -> {
                val itemWidth = 74.dp
                val verticalPadding = 16.dp
                // This variant adds no spacing, so the width is 74 + 32 = 106dp.
                val itemFullWidth = itemWidth + (verticalPadding * 2)
                val itemFullWidthPx = with(density) { itemFullWidth.toPx() }
                val offset = -((viewportSize / 2f - itemFullWidthPx / 2f).toInt())
                (scrollable as LazyListState).animateScrollToItem(itemIndex, offset)
            }

            else -> {
                val itemWidth = with(density) { 90.dp.toPx() }
                val itemSpacing = with(density) { 8.dp.toPx() }
                val leftPadding = with(density) { 16.dp.toPx() }
                // 每个 item 的实际布局位置：从 padding(start) 开始，每个 item 占用 itemWidth + itemSpacing
                val itemOffset = (itemSpacing + itemWidth) * itemIndex + leftPadding
                val itemCenter = itemOffset + itemWidth / 2f
                val halfViewport = viewportSize / 2f
                // Continuing the example with a 1080px viewport: 710 - 540 = 170px of scroll.
                val targetScroll = itemCenter - halfViewport
                // The target is clamped, so items near either end scroll to 0 or to maxValue and
                // stay off centre.
                val finalScroll =
                    targetScroll.coerceIn(0f, (scrollable as ScrollState).maxValue.toFloat())
                        .toInt()

                (scrollable as ScrollState).animateScrollTo(finalScroll)
            }
        }
    }
}
