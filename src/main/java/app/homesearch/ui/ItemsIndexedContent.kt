package app.homesearch.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.messages.ui.MessageClickAction
import app.messages.ui.MessageItem
import app.messages.ui.MessageItemCard

/**
 * Item content for an indexed lazy list or grid. The index argument is the item index and the
 * other arguments are not read.
 */
class ItemsIndexedContent(
    val items: List<Any>,
    val navController: NavController,
    val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items must hold Search when kind is 0 and MessageItem otherwise, or the casts below
        // throw.
        // kind 0 is a staggered grid cell of search results, otherwise a list row
        if (kind == 0) {
            val item = items[index] as Search
            SearchCard(
                search = item,
                onClick = SearchNavigateAction(navController, item),
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            val item = items[index] as MessageItem
            MessageItemCard(
                message = item,
                onClick = MessageClickAction(item, navController),
            )
        }
    }
}
