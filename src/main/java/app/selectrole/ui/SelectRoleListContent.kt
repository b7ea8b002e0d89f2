package app.selectrole.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.searchrole.NavigateBackAction
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel

/**
 * The role list of the role selection (case 9 of the decompiled app.home.ui.BlackListTitle with the
 * row of app.home.ui.LazyItemRenderer): a tap on a row toggles the role (NavigateBackAction 1), its
 * detail button opens the role's detail; rows but the last end with a divider.
 */
class SelectRoleListContent(
    private val state: State<SelectRoleUiState>,
    private val viewModel: SelectRoleViewModel,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val roles: List<SelectRoleData> = state.value.characterSquareList
        scope.items(roles.size) { index ->
            val role = roles[index]
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val onSelect = remember(viewModel, role) { NavigateBackAction(1, viewModel, role) }
                val onClick = remember(navController, role) { NavigateToDetailAction(navController, role) }
                RoleCard(role, state.value, { onSelect.invoke() }, onClick)
                if (index != state.value.characterSquareList.size - 1) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFF2A2938))
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
