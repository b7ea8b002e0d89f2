package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import kotlinx.coroutines.launch

class SysInformLaunchAction(
    val viewModel: SysInformViewModel,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 passes 1 to SysInformTask, others pass 0; viewModelScope cancels launches when
        // cleared.
        when (mode) {
            0 -> {
                viewModel.viewModelScope.launch(block = SysInformTask(viewModel, null, 1))
            }

            else -> {
                viewModel.viewModelScope.launch(block = SysInformTask(viewModel, null, 0))
            }
        }
    }
}
