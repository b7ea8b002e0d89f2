/*
 * Starts a load in the view model's scope; kind 0 maps to a refresh (coroutine kind 1) and any
 * other kind to loading the next page (coroutine kind 0).
 */
package app.messages.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import kotlinx.coroutines.launch

class MessagesLoadAction(
    val viewModel: MessagesViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = this.viewModel
        when (this.kind) {
            0 -> viewModel.viewModelScope.launch { MessagesLoadCoroutine(viewModel, 1).run() }
            else -> viewModel.viewModelScope.launch { MessagesLoadCoroutine(viewModel, 0).run() }
        }
    }
}
