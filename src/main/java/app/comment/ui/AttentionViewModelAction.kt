package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import kotlinx.coroutines.launch

class AttentionViewModelAction(
    private val viewModel: AttentionViewModel,
    private val kind: Int
) : () -> kotlin.Unit{
    override fun invoke() {
        // Kind 0 refreshes (the list's onRefresh); any other value loads more. Each call launches a coroutine in
        // viewModelScope.
        when (kind) {
            0 -> viewModel.viewModelScope.launch { viewModel.refresh() }
            else -> viewModel.viewModelScope.launch { viewModel.loadMore() }
        }
    }
}
