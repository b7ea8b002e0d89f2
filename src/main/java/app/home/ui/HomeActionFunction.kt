/*
 * A callable home-screen action whose kind is fixed at construction; each invocation runs one
 * branch against the shared view model and scroll state. Kind 0 loads home data first, and only on
 * success runs the scroll-hide-record sequence. Kind 1 marks processing and hands confirmAction a
 * kind-2 instance plus a view-model action. Kind 2 clears processing and scrolls. Every other kind
 * runs the scroll-hide-record sequence at once. Scroll animations launch in the caller's scope,
 * while loading runs in viewModelScope.
 */
package app.home.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.lifecycle.viewModelScope
import app.home.loadHomeCoroutine
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeActionFunction(
    val viewModel: HomeViewModel,
    val scope: CoroutineScope,
    val scrollState: ScrollState,
    val kind: Int
):()->Unit{

    /**
     * Takes the same four values with scope first and delegates with the order swapped, so both
     * orderings build an identical object.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: HomeViewModel,
        scrollState: ScrollState,
        kind: Int
    ) : this(viewModel, scope, scrollState, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch{
                    // A false result, from the failure callback, skips the whole block, so a
                    // failed load neither scrolls nor starts recording.
                    val onResult = { success: Boolean ->
                        // 获取灵感完成后，自动开始录音
                        if (success) {
                            // 启动自动滚动到底部
                            scope.launch  {
                                // The target is maxValue as read when this coroutine starts, so it
                                // is the bottom of the content laid out at that moment.
                                scrollState.animateScrollTo(
                                    value = scrollState.maxValue,
                                    animationSpec = tween(1500)
                                )
                            }

                            // 隐藏侧边栏并开始录音
                            viewModel.setUiState(viewModel.getUiState().copy(isCharacterSelectorVisible = false))
                            // Recording starts unconditionally. The status update below runs only
                            // when a current parent id is set.
                            viewModel.setRecording(true)

                            // 更新状态
                            if (viewModel.getCurrentParentId().isNotEmpty()) {
                                viewModel.updateCurrentStatus(false)
                            }
                        }
                    }
                    viewModel.loadHomeCoroutine({ onResult(true) }, { onResult(false) })
                }
            }
            1 -> {
                viewModel.setProcessing(true)
                // Passes a kind-2 instance as the lengthy operation (clear processing, then
                // scroll) and view-model action 13 (clear processing only) as the operation;
                // confirmAction decides which one runs and when.
                viewModel.confirmAction(
                    lengthyOperation = HomeActionFunction(viewModel, scope, scrollState, 2),
                    operation = { HomeViewModelActionFunction(viewModel, 13)() }
                )
            }
            2 -> {
                viewModel.setProcessing(false)

                // Uses a 1200 ms scroll, shorter than the 1500 ms used by the other branches.
                scope.launch {
                    scrollState.animateScrollTo(
                        scrollState.maxValue,
                        tween(1200)
                    )
                }

            }
            // Same effect as a successful kind 0, but runs immediately without loading anything.
            3 -> {
                scope.launch {
                    scrollState.animateScrollTo(
                        value = scrollState.maxValue,
                        animationSpec = tween(1500)
                    )
                }
                viewModel.setUiState(viewModel.getUiState().copy(isCharacterSelectorVisible = false))
                viewModel.setRecording(true)
                if (viewModel.getCurrentParentId().isNotEmpty()) {
                    viewModel.updateCurrentStatus(false)
                }
            }
            else -> {
                // Any kind other than 0–3, including negatives, gets the same sequence as kind 3.
                scope.launch {
                    scrollState.animateScrollTo(
                        value = scrollState.maxValue,
                        animationSpec = tween(1500)
                    )
                }
                viewModel.setUiState(viewModel.getUiState().copy(isCharacterSelectorVisible = false))
                viewModel.setRecording(true)
                if (viewModel.getCurrentParentId().isNotEmpty()) {
                    viewModel.updateCurrentStatus(false)
                }
            }
        }
    }

}
