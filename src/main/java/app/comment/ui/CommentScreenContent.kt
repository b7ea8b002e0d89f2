/*
 * Draws the comment screen: a dark gradient box holds a transparent scaffold with the top bar, and
 * under the bar a pull-to-refresh list of comment rows read from the UI state. Refresh and
 * load-more both go through ViewModelLaunchTask with different integer arguments, and the
 * scaffold's padding is passed down to the rows.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel

internal class CommentScreenContent(
    private val navController: NavController,
    private val viewModel: CommentViewModel,
    private val state: State<CommentUiState>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF0C0B11),
                            Color(0xFF191826)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A transparent container lets the outer box's gradient show through the scaffold.
            Scaffold(
                containerColor = Color.Transparent,
                topBar = { CommentTopBar(navController)(currentComposer, 0) }
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Reading state.value here subscribes this composition, so each new state from
                    // the view model recomposes the list with its refreshing, more-data and
                    // comment values.
                    val content = state.value
                    // Only the top padding is applied to the box; innerPadding goes on to
                    // commentRows, which decides how the bottom is handled.
                    PullToRefreshList(
                        isRefreshing = content.isRefreshing,
                        hasMoreData = content.hasMore,
                        enableLoadMore = true,
                        itemCount = content.comments.size,
                        onRefresh = ViewModelLaunchTask(viewModel, 1),
                        onLoadMore = ViewModelLaunchTask(viewModel, 0),
                        emptyContent = { CommentEmptyLambda() },
                        content = { commentRows(state, viewModel, innerPadding) }
                    )
                }
            }
        }
    }
}
