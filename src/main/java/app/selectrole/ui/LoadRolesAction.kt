package app.selectrole.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import kotlinx.coroutines.launch

/**
 * Action modes differ from coroutine modes: action 0 passes 1 (refresh), any other action mode
 * passes 0 (next page).
 */
class LoadRolesAction(
    private val viewModel: SelectRoleViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 refreshes from the first page, any other mode loads the next page.
        when (mode) {
            0 -> viewModel.viewModelScope.launch { LoadRolesCoroutine(viewModel, 1)() }
            else -> viewModel.viewModelScope.launch { LoadRolesCoroutine(viewModel, 0)() }
        }
    }
}
