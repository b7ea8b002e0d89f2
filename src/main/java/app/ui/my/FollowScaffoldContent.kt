/*
 * Hosts the follow list in a pull-to-refresh container that fills the screen below the scaffold's
 * top inset. Flags and the item count come from uiState, and refresh and load-more gestures go
 * back to the view model as FollowAction.Refresh and FollowAction.LoadNext. showHeader selects the
 * empty-view variant and whether follow buttons are shown.
 */
package app.ui.my

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.my.FollowViewModel

/**
 * The caller owns uiState and the view model, and this composable only reads and forwards them.
 */
@Composable
internal fun FollowScaffoldContent(
    innerPadding: PaddingValues,
    viewModel: FollowViewModel,
    uiState: State<FollowUiState>,
    navController: NavController,
    showHeader: Boolean,
) {
    // Only the top inset is applied here, but the full innerPadding is still passed on as dimens.
    // enableLoadMore is false while isLoadingMore is true.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart,
    ) {
        // itemCount is the item count, so the list re-checks loading more whenever items are added or removed.
        // emptyText is blank because emptyContent supplies the empty view.
        PullToRefreshList(
            isRefreshing = uiState.value.isRefreshing,
            enableLoadMore = !uiState.value.isLoadingMore,
            hasMoreData = uiState.value.hasMore,
            onRefresh = { viewModel.onAction(FollowAction.Refresh) },
            onLoadMore = { viewModel.onAction(FollowAction.LoadNext) },
            emptyContent = { FollowEmptyContent(isSelf = showHeader).Content() },
            emptyText = "",
            itemCount = uiState.value.follow.size,
            content = RefreshListBuilder(
                stateFlow = uiState,
                navController = navController,
                showFollowButton = showHeader,
                dimens = innerPadding,
                type = 1,
            ),
        )
    }
}
