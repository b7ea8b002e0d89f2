/*
 * Starts paging loads for an attention list view model, updating its shared state before launching
 * loadPage in the view model's coroutine scope.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import kotlinx.coroutines.launch

class AttentionLaunchAction(private val kind: Int, private val model: AttentionViewModel) {
    fun invoke() {
        val state = model.state
        when (kind) {
            0 -> {
                // Setting isLoadingMore first keeps a repeated call from starting a second load
                // while the flag stays set; for example, currentPage 2 becomes 3 and page 3 is
                // requested.
                if (!state.value.isLoadingMore && state.value.hasMore) {
                    state.value = state.value.copy(isLoadingMore = true)
                    val nextPage = state.value.currentPage + 1
                    state.value = state.value.copy(currentPage = nextPage)
                    model.viewModelScope.launch { model.loadPage(nextPage) }
                }
            }
            else -> {
                state.value = state.value.copy(isRefreshing = true, currentPage = 1)
                model.viewModelScope.launch { model.loadPage(1) }
            }
        }
    }
}
