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

import com.dalmeren.phantombox.screens.my.FansViewModel

/**
 * 内容区域 Composable
 * 职责：下拉刷新 + 粉丝列表
 */
 class FansContentLambda(
    private val uiState: State<FansUiState>,
    private val navController: NavController,
    private val viewModel: FansViewModel,
    private val showEmpty: Boolean
) {

    /**
     * Every field comes from uiState.value during composition, so any new FansUiState recomposes
     * the list. itemCount follows fans.size. Refresh and load-more go through FansViewModelAction
     * (FansViewModelTask 2 and 1 in the view model's scope); the list asks for more only while
     * hasMore and not already loading.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset is applied here; the full innerPadding still goes to
        // RefreshListBuilder below.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            PullToRefreshList(
                isRefreshing = uiState.value.isRefreshing,
                enableLoadMore = !uiState.value.isLoadingMore,
                hasMoreData = uiState.value.hasMore,
                onRefresh = FansViewModelAction(viewModel, 0),
                onLoadMore = FansViewModelAction(viewModel, 1),
                emptyContent = { FansEmptyContent(showEmpty)() },
                emptyText = "",
                itemCount = uiState.value.fans.size,
                content = RefreshListBuilder(uiState, navController, showEmpty, innerPadding, 0)
            )
        }
    }
}
