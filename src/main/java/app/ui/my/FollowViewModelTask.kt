/*
 * Runs one follow-list action, chosen by the mode fixed at construction, as a suspend function.
 * The paging branches update the view model's mutableState before calling loadPage.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import app.home.ui.ScreenCoroutineBlock
import com.dalmeren.phantombox.screens.my.FollowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// mode 0 starts a job in the view model scope, 1 loads the next page, any other value refreshes from page 1
class FollowViewModelTask(private val viewModel: FollowViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // The block is launched rather than awaited, so invoke returns without waiting for
                // it.
                viewModel.viewModelScope.launch { ScreenCoroutineBlock(11, viewModel).run() }
            }
            1 -> {
                viewModel.mutableState.let { st ->
                    val s = st.value
                    // Does nothing while a load is in flight or when no pages remain.
                    if (s.isLoadingMore || !s.hasMore) return
                    st.value = s.copy(isLoadingMore = true)
                    // For example, from currentPage 2 this stores 3 and loads page 3.
                    val next = s.currentPage + 1
                    st.value = st.value.copy(currentPage = next)
                    viewModel.loadPage(next)
                }
            }
            else -> {
                viewModel.mutableState.let { st ->
                    st.value = st.value.copy(isRefreshing = true, currentPage = 1)
                    viewModel.loadPage(1)
                }
            }
        }
    }
}
