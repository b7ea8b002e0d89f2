/*
 * Turns the search state into the builder lambda a lazy list uses to declare its rows. The
 * arguments are captured when the lambda is built, so it must be rebuilt whenever they change.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchViewModel

internal fun SearchResultsContent(
    results: List<SearchItem>,
    isLoading: Boolean,
    hasError: Boolean,
    canLoadMore: Boolean,
    onRetry: () -> Unit,
    viewModel: SearchViewModel,
    kind: String,
    selectedIds: Set<String>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onItemClick: (SearchItem) -> Unit,
): LazyListScope.() -> Unit = {
    val list = results
    if (list.isEmpty()) {
        if (!isLoading) {
            // An empty list that is not loading shows this single row.
            item(null, null) { with(SearchLoadingItemLambda) { invoke() } }
        }
    } else {
        val count = list.size
        val itemContent: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
            SearchResultItem(
                list,
                list,
                canLoadMore,
                hasError,
                onRetry,
                viewModel,
                kind,
                selectedIds,
                keyboardController,
                focusManager,
                onItemClick,
            )(this, index)
        }
        // No keys are passed, so rows are tracked by position alone.
        items(count, null, { null }, itemContent)
        if (hasError) {
            item(null, null, LoadingIndicatorItem)
        }
        // This check is independent of hasError. When both apply, the spinner row appears first
        // and the end text second.
        if (!canLoadMore) {
            item(null, null, EndOfListTextItem)
        }
    }
    if (isLoading && list.isEmpty()) {
        // The empty branch adds nothing while loading, so this placeholder is then the only row.
        item(null, null, LoadingPlaceholderItem)
    }
}
