package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import kotlinx.coroutines.launch

class AttentionViewModelAction(
    private val viewModel: AttentionViewModel,
    private val kind: Int
) : () -> kotlin.Unit{
    override fun invoke() {
        // Kind 0 loads more; any other value refreshes. Each call launches a coroutine in
        // viewModelScope.
        when (kind) {
            0 -> viewModel.viewModelScope.launch { viewModel.loadMoreAttention() }
            else -> viewModel.viewModelScope.launch { viewModel.refreshAttention() }
        }
    }
}
