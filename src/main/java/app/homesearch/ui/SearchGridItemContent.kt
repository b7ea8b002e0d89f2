/*
 * Shows the search state's activity list as one full-width staggered-grid item, with a click
 * handler that does nothing.
 */
package app.homesearch.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.homesearch.ui.HomeSearchUiState as SearchState

@Composable
fun LazyStaggeredGridItemScope.SearchGridItemContent(state: SearchState) {
    ActivityList(uiState = state, onClick = {}, modifier = Modifier.fillMaxWidth())
}
