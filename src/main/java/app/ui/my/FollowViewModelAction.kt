/*
 * A callback object that launches a FollowViewModelTask in the view model's scope: action 0 passes
 * 2, and any other action passes 1.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.FollowViewModel
import kotlinx.coroutines.launch

class FollowViewModelAction(
    val viewModel: FollowViewModel,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.viewModelScope.launch(block = FollowViewModelTask(viewModel, 2))
            else -> viewModel.viewModelScope.launch(block = FollowViewModelTask(viewModel, 1))
        }
    }
}
