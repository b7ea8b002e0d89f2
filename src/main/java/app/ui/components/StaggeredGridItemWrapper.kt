/*
 * Centers any composable content inside a staggered grid item by filling the space the item is
 * given and aligning the child in the middle.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 工具函数：将瀑布流项内容居中包装
 */
@Composable
fun LazyStaggeredGridItemScope.StaggeredGridItemWrapper(
    content: @Composable () -> Unit
) {
    // fillMaxSize can only grow along an axis the grid bounds. Along an unbounded axis, the box
    // shrinks to the content's size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}
