/*
 * Draws the attention list body below the scaffold's top bar. It wires pull-to-refresh and
 * load-more to the view model and reads list state from uiState on each recomposition.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel

class AttentionPaddingContent(
    val viewModel: AttentionViewModel,
    val uiState: State<AttentionUiState>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            val state = uiState.value
            PullToRefreshList(
                isRefreshing = state.isRefreshing,
                hasMoreData = state.hasMore,
                enableLoadMore = true,
                onRefresh = remember(viewModel) { AttentionViewModelAction(viewModel, 0) },
                onLoadMore = remember(viewModel) { AttentionViewModelAction(viewModel, 1) },
                emptyContent = { AttentionEmptyLambda() },
                itemCount = state.attention.size,
                content = remember(uiState, innerPadding) { PullToRefreshListContent(uiState, innerPadding, kind = 0) }
            )
        }
    }
}
