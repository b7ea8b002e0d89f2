package app.searchrole

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * The results list of the role search (case 8 of the decompiled app.home.ui.BlackListTitle): one
 * RoleCard per found role, a tap hands the role back to the page below (NavigateBackAction 0),
 * then the bottom spacer.
 */
class SearchRoleListContent(
    private val state: State<SearchRoleUiState>,
    private val navController: NavController,
    private val paddingValues: PaddingValues,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val roles: List<*> = state.value.characterSquareList
        scope.items(roles.size) { index ->
            val role = roles[index] as SearchRoleData
            val onClick = remember(navController, role) { NavigateBackAction(0, navController, role) }
            RoleCard(role, state.value, { onClick.invoke() })
        }
        // Added after the list, so this padding spacer is always the last item.
        scope.item(content = LazyBottomSpacer(paddingValues))
    }
}
