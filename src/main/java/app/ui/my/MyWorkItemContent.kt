/*
 * Renders one cell of a staggered grid of works, using the entry at the same index in
 * workInfoList. Clicks go through MyScreenLambda, which receives the index, the navigation
 * controller, the tag (or an empty string) and the UI state.
 */
package app.ui.my

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.MyUiState

class MyWorkItemContent(val uiState: State<MyUiState>, val navController: NavController, val tag: String?) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // "cg" is passed only for index 0 when viewing one's own profile with drafts present. With
        // draftCount 2, index 0 gets "cg" and index 1 gets "". The index must be within
        // workInfoList.
        workItem({ MyScreenLambda(index, navController, tag.orEmpty(), uiState)(it) }, index, uiState.value.workInfoList[index], if (uiState.value.userInfo.isSelf && uiState.value.draftCount > 0 && index == 0) "cg" else "")
    }
}
