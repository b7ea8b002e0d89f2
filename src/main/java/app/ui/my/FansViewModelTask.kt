/*
 * Runs one fans-list action picked by type: 0 launches a coroutine in the view model's scope, 1
 * loads the next page, and anything else refreshes from page 1.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import app.home.ui.ScreenCoroutineBlock
import com.dalmeren.phantombox.screens.my.FansViewModel
import kotlinx.coroutines.launch

class FansViewModelTask (private val type:Int, private val viewModel: FansViewModel)
{
    fun run()
    {
        when(type)
        {
            0-> viewModel.viewModelScope.launch {
                ScreenCoroutineBlock(8, viewModel).run()
            }
            1->{
                val state = viewModel.uiState
                // 没有更多数据或正在加载，不执行加载
                if (!state.value.isLoadingMore && state.value.hasMore) {
                    // isLoadingMore is set before loading so the guard skips repeat calls while a
                    // page is pending; with currentPage 3 this requests page 4.
                    state.value = state.value.copy(isLoadingMore = true)
                    val nextPage = state.value.currentPage + 1
                    state.value = state.value.copy(currentPage = nextPage)
                    viewModel.loadFans(nextPage)
                }
            }
            else->{
                val state = viewModel.uiState
                // Resetting currentPage lets the next load-more ask for page 2.
                state.value = state.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.loadFans(1)
            }
        }
    }

}
