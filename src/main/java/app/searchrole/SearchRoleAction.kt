/*
 * Lets a fixed kind be passed around as a plain () -> Unit callback, and each call starts a new
 * coroutine.
 */
package app.searchrole

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import kotlinx.coroutines.launch

/**
 * 根据 kind 在 viewModel 的作用域中启动对应的协程。
 */
internal class SearchRoleAction(private val viewModel: SearchRoleViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 0 passes 3 on, kind 1 passes 1, and any other kind passes 0.
        when (kind) {
            0 -> viewModel.viewModelScope.launch { SearchRoleActionLambda(viewModel, 3).invoke() }
            1 -> viewModel.viewModelScope.launch { SearchRoleActionLambda(viewModel, 1).invoke() }
            else -> viewModel.viewModelScope.launch { SearchRoleActionLambda(viewModel, 0).invoke() }
        }
    }
}
