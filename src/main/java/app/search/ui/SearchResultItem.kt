/*
 * Renders one row of the search results and starts paging when the last row is composed. Each call
 * looks up the item by index, draws a divider above every row except the first, and shows a card
 * whose selection comes from selectedIds. Tapping a card hides the keyboard and clears focus, then
 * passes the item to onItemClick. When the row is the last of resultList, more pages exist and
 * none are loading, onLoadMore runs in a launched effect.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchViewModel

internal class SearchResultItem(
    private val results: List<SearchItem>,
    private val resultList: List<SearchItem>,
    private val hasMore: Boolean,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit,
    private val viewModel: SearchViewModel,
    private val kind: String,
    private val selectedIds: Set<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onItemClick: (SearchItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within results, or the lookup throws IndexOutOfBoundsException.
        val item = results[index]
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A divider goes above rows 1 onward, so three rows get two dividers.
                if (index != 0) {
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        0.5f.dp,
                        Color(0xFF343352),
                    )
                }
                SearchItemCard(
                    item = item,
                    viewModel = viewModel,
                    kind = kind,
                    selected = selectedIds.contains(item.id),
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onItemClick(item)
                    },
                )
            }
        }

        // The last-index check uses resultList, while the row itself comes from results. With 20
        // entries in resultList, only index 19 qualifies.
        if (index == resultList.lastIndex && hasMore && !isLoading) {
            // Keyed on Unit, the effect runs once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                onLoadMore()
            }
        }
    }
}
