/*
 * Draws a full-screen pull-to-refresh list whose rows come from one of two lists in the screen
 * state. The type string picks the list: exactly "participatedStories" uses participatedStories,
 * and any other value uses dialogPlots. Refresh and load-more are both handed to
 * StoryActionHandler with the same view model and type, told apart by 0 and 1. Each row is drawn
 * by itemContentCompose with its index, the current state and the type.
 */
package app.screens.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel

class AddEventContinuation(
    private val type: String,
    private val viewModel: MorePlotsStoriesViewModel,
    private val uiState: State<MorePlotsStoriesUiState>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
    // Only the top inset of innerPadding is used; horizontal spacing comes from the list's own
    // 16dp padding.
    val modifier = Modifier
        .fillMaxSize()
        .padding(top = innerPadding.calculateTopPadding())

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // itemCount and the items call in content repeat the same type check, so both always read
        // the same list size; changing one without the other would ask for rows past the end of
        // the list.
        PullToRefreshList(
            isRefreshing = uiState.value.isRefreshing,
            hasMoreData = uiState.value.hasMore,
            enableLoadMore = true,
            onRefresh = StoryActionHandler(viewModel, type, 0),
            onLoadMore = StoryActionHandler(viewModel, type, 1),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            emptyContent = { EmptyStateContent(type)() },
            itemCount = when (type) {
                "participatedStories" -> uiState.value.participatedStories.size
                else -> uiState.value.dialogPlots.size
            },
            content = { items(if (type == "participatedStories") uiState.value.participatedStories.size else uiState.value.dialogPlots.size) { i -> itemContentCompose(i, uiState.value, type) } }
        )
    }
    }
}
