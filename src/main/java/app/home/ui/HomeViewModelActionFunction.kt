/*
 * A callable view-model action chosen by an integer kind. Most kinds read the UI state, copy it
 * with one change and write it back. Kind 12 returns the reply inspiration list; every other kind
 * returns Unit. A chain runs across kinds: 5 shows a confirm window whose confirm runs 6, 6
 * restarts the chat and passes 7 as the follow-up, and 7 then runs 4. Several kinds share a body:
 * 10, 11 and 13; 8 and 14; 9 and 15; 23, 24 and any unlisted kind.
 */
package app.home.ui

import androidx.lifecycle.viewModelScope
import app.home.HomeRefreshLambda
import app.home.HomeLoadMoreLambda
import app.home.DialogueContentUiState
import app.home.RestartChatLambda
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.launch

class HomeViewModelActionFunction(
    val viewModel: HomeViewModel,
    val kind: Int
):()->Any?{

    override fun invoke():Any?{
        when (kind) {
            0 -> {
                val currentNum = viewModel.getUiState().currentNum
                // Only an index below the list size is handled; at or past the end the state is
                // left unchanged.
                if (currentNum < viewModel.getUiState().pageItems.size) {
                    // The list is copied before the item is replaced, so the old state's list is
                    // not mutated; only the item at currentNum gets canRegenerate = false.
                    viewModel.setUiState(viewModel.getUiState().copy(
                        pageItems = viewModel.getUiState().pageItems.toMutableList().apply {
                            val item = get(currentNum).copy(canRegenerate = false)
                            set(currentNum, item)
                        }
                    ))
                }
            }
            1 -> {
                // The reverse of the record sequence in HomeActionFunction: shows the selector,
                // stops recording and sets status true without checking a parent id.
                viewModel.setUiState(viewModel.getUiState().copy(isCharacterSelectorVisible = true))
                viewModel.setRecording(false)
                // 更新状态
                viewModel.updateCurrentStatus(true)
            }
            2 -> {
                viewModel.setUiState(viewModel.getUiState().copy(emptyShow = false))
            }
            3 -> {
                viewModel.setUserName("") // 清空用户名输入
            }
            4 -> {
                viewModel.updateCurrentStatus(true)
            }
            5 -> {
                // Confirming runs kind 6 (restart). Cancelling only closes the window.
                WindowDialogs.showGlobalWindow(
                    title = "确定从头开始开始吗？",
                    content = "",
                    cancelable = true,
                    onCancel = null,
                    confirmText = "确认",
                    onConfirm = { HomeViewModelActionFunction(viewModel, 6)() },
                    dismissible = true
                )
            }
            6 -> {
                // 异步重新开始
                viewModel.viewModelScope.launch { RestartChatLambda(viewModel,
                    HomeViewModelActionFunction(viewModel, 7)
                )() }
            }
            7 -> {
                // Kind 4 runs on both branches below, so status is set to true even when
                // currentNum is out of range.
                val afterhandleFunction:()->Any? = HomeViewModelActionFunction(viewModel, 4)
                // 处理开场白逻辑
                val currentNum = viewModel.getUiState().currentNum
                // 检查currentNum是否在有效范围内
                if (currentNum >= 0 && currentNum < viewModel.getUiState().pageItems.size) {
                    val currentPageItem = viewModel.getUiState().pageItems[currentNum]
                    val introductionItems = mutableListOf<DialogueContentUiState>()

                    // Keeps only introduction entries, in their original order. For example,
                    // [intro, user, ai] becomes [intro]; a page with no introduction ends up with
                    // an empty dialogue list.
                    val firstAiMessage = currentPageItem.dialogueContentItems.filter { it.isIntroduction }
                    introductionItems.addAll(firstAiMessage)

                    // 替换所有对话内容为开场白
                    viewModel.setUiState(viewModel.getUiState().copy(
                        pageItems = viewModel.getUiState().pageItems.mapIndexed { index, pageItem ->
                            if (index == currentNum) {
                                // mapIndexed rebuilds the list, replacing only the page at
                                // currentNum; every other page is kept as the same object.
                                pageItem.copy(dialogueContentItems = introductionItems)
                            } else {
                                pageItem
                            }
                        }
                    ))
                    afterhandleFunction()
                } else {
                    // 处理currentNum超出范围的情况
                    afterhandleFunction()
                }


            }
            8 -> {
                viewModel.toggleSelectAll()
            }
            9 -> {
                viewModel.submitSelected()
            }
            10 -> {
                viewModel.setProcessing(false)
            }
            11 -> {
                viewModel.setProcessing(false)
            }
            12 -> {
                // The only branch that returns a value; callers reading any other kind get Unit.
                return viewModel.getUiState().replyInspirationList
            }
            13 -> {
                viewModel.setProcessing(false)
            }
            14 -> {
                viewModel.toggleSelectAll()
            }
            15 -> {
                viewModel.submitSelected()
            }
            16 -> {
                if (viewModel.getUiState().hasMoreData) {
                    // Load-more starts only while hasMoreData is true, so invoking this at the end
                    // of the data does nothing.
                    viewModel.viewModelScope.launch { HomeLoadMoreLambda(viewModel)() }
                }
            }
            17 -> {
                if (!viewModel.getUiState().isRefreshing) {
                    // While isRefreshing is true, no second refresh is launched.
                    viewModel.viewModelScope.launch { HomeRefreshLambda(viewModel)() }
                }
            }
            18 -> {
                viewModel.setCanRegenerate(false)
            }
            19 -> {
                viewModel.clearError()
                viewModel.setMultiSelect(true)
            }
            20 -> {
                viewModel.clearError()
            }
            21 -> {
                viewModel.setShowDialog(false)
            }
            22 -> {
                System.out.println("完成方法")
                // Drops the first page item. An empty list is left as is, so removeAt never runs
                // on it.
                if (viewModel.getUiState().pageItems.isNotEmpty()){
                    viewModel.setUiState(viewModel.getUiState().copy(
                        pageItems = viewModel.getUiState().pageItems.toMutableList().apply {
                            removeAt(0)
                        }
                    ))
                }
            }
            23 -> {
                // Kinds 23, 24 and any kind not listed above, including negatives, all reset the
                // item at index 0.
                viewModel.resetItemAt(0)
            }
            24 -> {
                viewModel.resetItemAt(0)
            }
            else -> {
                viewModel.resetItemAt(0)
            }
        }
        // Every branch except 12 falls through to here.
        return Unit
    }

}
