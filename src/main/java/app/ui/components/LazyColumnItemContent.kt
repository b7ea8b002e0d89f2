/*
 * Wraps composable content as a lazy-list item lambda, centering it in a Box sized by
 * fillParentMaxSize to the list's full viewport.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class LazyColumnItemContent(val content: @Composable () -> Unit) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // fillParentMaxSize exists only on LazyItemScope, hence the with.
        with(itemScope) {
            Box(
                modifier = Modifier
                    .fillParentMaxSize(),
                contentAlignment = Alignment.Center,
            ){
                content()
            }
        }
    }
}
