/*
 * Renders one draft cell in a staggered grid by reading the item at index from the current drafts
 * state and passing it, with a remembered click callback, to DraftItem.
 */
package app.ui.my

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.DraftsUiState

@Composable
fun LazyStaggeredGridItemScope.DraftGridItem(
    index: Int,
    uiState: State<DraftsUiState>,
    navController: NavController
) {
    // Rebuilt only when index, uiState or navController changes. The wrapper drops the action's
    // result so onClick returns Unit.
    val onClick = remember(index, uiState, navController) { ClickActionLambda(index, 0, navController, uiState).let { action -> { action(); Unit } } }
    val item = uiState.value.workInfoList[index]

    DraftItem(
        workInfo = item,
        index = index,
        onClick = onClick,
        navController = navController,
    )
}
