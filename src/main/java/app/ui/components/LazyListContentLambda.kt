/*
 * Adds extra items after the caller's own list items, in fixed order: a load-more footer, a row
 * with the loading message, and finally an empty-state placeholder.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LazyListContentLambda(
    private val buildContent: LazyListScope.() -> Unit,
    private val showHeader: Boolean,
    private val isEmpty: Boolean,
    private val itemCount: Int,
    private val isLoading: Boolean,
    private val emptyContent: (@Composable () -> Unit)?,
    private val message: String

) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.buildContent()

        // Whenever showHeader is true, an 80 dp load-more footer follows the caller's items.
        if (showHeader) {
            LazyColumn.item {
                Box(modifier = Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) {
                    LoadMoreFooter()
                }
            }
        }

        // The message row appears for any non-empty list, whatever isLoading is. So a list with 5
        // items gets the row even when idle.
        if (!isEmpty && itemCount > 0) {
            LazyColumn.item {
                Box(modifier = Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) {
                    LoadingTextItem(message)
                }
            }
        }

        // The placeholder needs all three conditions: no items, not loading, and no footer. A null
        // emptyContent adds nothing.
        if (itemCount == 0 && isLoading.not() && showHeader.not()) {
            emptyContent?.let {
                LazyColumn.item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        LazyColumnItemContent(content = it)(this@item)
                    }
                }
            }
        }
    }
}
