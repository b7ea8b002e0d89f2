/*
 * Shows the received-likes list in a box that fills the screen and is padded only at the top by
 * the scaffold's inset. A pull-to-refresh list takes its refreshing flag, has-more flag and item
 * count from one state snapshot. It sends refresh and load-more to the view model and draws its
 * rows through PullToRefreshListContent with the same state and padding.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel

@Composable
fun ReceivedLikeInnerContent(
    viewModel: ReceivedLikeViewModel,
    uiState: State<ReceivedLikeUiState>,
    innerPadding: PaddingValues
) {
    // Reading value here makes this composable recompose when the state changes.
    val state = uiState.value
    Box(
        modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        // itemCount follows receivedLike's size.
        PullToRefreshList(
            isRefreshing = state.isRefreshing,
            hasMoreData = state.hasMore,
            enableLoadMore = true,
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            itemCount = state.receivedLike.size,
            emptyContent = ReceivedLikeEmptyContent.instance,
            content = PullToRefreshListContent(uiState, innerPadding, 1)
        )
    }
}
