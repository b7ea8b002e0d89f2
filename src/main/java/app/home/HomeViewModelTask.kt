/*
 * Performs one view-model job chosen by an integer mode: it ends multi-select after a delay,
 * refreshes or loads after a shorter delay, or copies a repository value into the UI state.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModelTask(
    private val mode: Int,
    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        when (mode) {
            // If the caller's coroutine is cancelled during the wait, multi-select stays on.
            0 -> {
                delay(5000L)
                viewModel.setMultiSelect(false)
            }

            1 -> {
                delay(300L)
                if (viewModel.titleState.value == "首页") {
                    // Both branches launch in viewModelScope, so the refresh or load can outlive
                    // the coroutine that called run.
                    viewModel.viewModelScope.launch { HomeRefreshLambda(viewModel)() }
                } else {
                    viewModel.viewModelScope.launch(block = HomeLoadLambda(viewModel))
                }
            }

            2 -> {
                val repository = viewModel.repository
                repository.homeApi.getRemainingTimes("rewrite").let {
                    // copy keeps every other field of the current state and replaces only
                    // rewriteCount.
                    viewModel.setUiState(
                        viewModel.uiState.copy(rewriteCount = it),
                    )
                }
            }

            else -> {
                val repository = viewModel.repository
                repository.isTeenagerMode().let {
                    viewModel.setUiState(viewModel.uiState.copy(isTeenagerMode = it))
                }
            }
        }
    }
}
