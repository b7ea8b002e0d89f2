/*
 * Adds the caller's grid items, then appends trailing full-width rows to a lazy staggered grid. It
 * shows a loading footer while loading, a no-more footer once loading stops with items present, or
 * the empty content when there are no items, header or footer.
 */
package app.ui.components

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable

fun androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope.StaggeredGridContent(
    content: LazyStaggeredGridScope.() -> Unit,
    showHeader: Boolean,
    showLoadingFooter: Boolean,
    itemCount: Int,
    showFooter: Boolean,
    emptyContent: (@Composable () -> Unit)?
) {
    content()

    if (showLoadingFooter) {
        item(span = StaggeredGridItemSpan.FullLine) {
            LoadMoreItemContent()
        }
    }
    // The two footers never appear together, because showLoadingFooter decides between them.
    if (!showLoadingFooter && itemCount > 0) {
        item(span = StaggeredGridItemSpan.FullLine) {
            NoMoreFooterItem()
        }
    }

    // showHeader and showFooter only matter here. A null emptyContent adds no row.
    if (itemCount == 0 && !showFooter && !showHeader) {
        emptyContent?.let {
            item(span = StaggeredGridItemSpan.FullLine) {
                StaggeredGridItemWrapper {
                    it()
                }
            }
        }
    }
}
