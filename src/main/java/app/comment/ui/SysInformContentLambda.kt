/*
 * Lays out the system notice screen as a pull-to-refresh list driven by the view model's UI state,
 * with refresh and load-more actions and a shared empty placeholder. Rows are emitted by
 * sysInformRows from the same state and view model.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel

class SysInformContentLambda(private val viewModel: SysInformViewModel, private val uiState: State<SysInformUiState>) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // Every uiState.value read below happens during composition, so any change to the UI state
        // recomposes the list with fresh refresh, paging and item-count values.
        val innerPadding = p1
        Box(modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()), contentAlignment = Alignment.TopStart) {
            // The callbacks are remembered on their inputs, so they are rebuilt only
            // when those change. Only the top inset is applied to the content.
            PullToRefreshList(
                isRefreshing = uiState.value.isRefreshing,
                hasMoreData = uiState.value.hasMore,
                enableLoadMore = true,
                onRefresh = remember(viewModel) { SysInformLaunchAction(viewModel, 0) },
                onLoadMore = remember(viewModel) { SysInformLaunchAction(viewModel, 1) },
                emptyContent = SysInformEmptyContent.instance,
                itemCount = uiState.value.sysInform.size,
                content = { sysInformRows(uiState, viewModel, innerPadding) },
            )
        }
    }
}
