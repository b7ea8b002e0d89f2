/*
 * Shows the drafts as a two-column staggered grid, placed inside the padding the caller passes in.
 * An instance is itself the composable content lambda, so the caller can hand it straight to a
 * slot that takes (PaddingValues) -> Unit. The list length comes from uiState, and each cell is
 * drawn by DraftGridItem with its index, the same state holder and the NavController. Scroll
 * position lives in the caller's gridState, not in this object.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.DraftsUiState

class DraftsGridContent(
    private val gridState: LazyStaggeredGridState,
    private val uiState: State<DraftsUiState>,
    private val navController: NavController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 网格内容区域 - 使用2列
            val gridContent = remember(uiState, navController) {
                // The lambda reads uiState.value when the grid runs it, not when it is remembered,
                // so the cached lambda still sees the current list; with 5 works it asks for cells
                // 0 to 4.
                val content: LazyStaggeredGridScope.() -> Unit = { items(uiState.value.workInfoList.size) { DraftGridItem(it, uiState, navController) } }
                content
            }
            // Fixed(2) gives two equal columns from the width left after 12dp padding on each side
            // and one 10dp gap. Each column stacks its items by their own heights.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                state = gridState,
                verticalItemSpacing = 10.dp,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = gridContent
            )
        }
    }
}
