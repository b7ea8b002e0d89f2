/*
 * Wraps a view model and a mode into a no-argument callback that starts a SysInformLoader load in
 * the view model's coroutine scope.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import kotlinx.coroutines.launch

class SysInformLaunchAction(
    val viewModel: SysInformViewModel,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 refreshes (SysInformLoader 1), others load the next page (0); viewModelScope cancels launches when
        // cleared.
        when (mode) {
            // invoke returns at once, and each call starts a separate coroutine, so repeated calls
            // can run loads at the same time.
            0 -> {
                viewModel.viewModelScope.launch { SysInformLoader(1, viewModel).load() }
            }

            else -> {
                viewModel.viewModelScope.launch { SysInformLoader(0, viewModel).load() }
            }
        }
    }
}
