/*
 * Shows the empty-search state sized to fill the lazy list's parent.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SearchLoadingItemLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        EmptySearchState(Modifier.fillParentMaxSize())
    }
}
