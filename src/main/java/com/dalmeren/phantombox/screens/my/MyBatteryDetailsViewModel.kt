package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BatteryRepository
import app.ui.my.loadBatteryPageAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyBatteryDetailsViewModel(
    val repository: BatteryRepository
) : ViewModel(){

    val mutableUiState = MutableStateFlow(MyBatteryDetailsUiState())
    val uiState: StateFlow<MyBatteryDetailsUiState> = mutableUiState.asStateFlow()

    fun loadNextPage(flowType: String) {
        // "全部" (all) means no filter on the flow type
        var type = flowType
        if (flowType == "全部") {
            type = ""
        }

        // Once hasNext is false, further calls change nothing, not even currentPage.
        if (!mutableUiState.value.hasNext) return

        // 进入下一页
        mutableUiState.value = mutableUiState.value.copy(
            currentPage = mutableUiState.value.currentPage + 1
        )
        // currentPage is raised before the load is launched, and the job is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch { loadBatteryPageAction(this@MyBatteryDetailsViewModel, type) }
    }

    /** The history list's scrolling: when a scroll ends, the next page is asked for. */
    fun dispatchAction(action: ViewModelAction) {
        if (action == ViewModelAction.IsEndScroll) loadNextPage("全部")
    }
}

/** What the battery history screen reports of its list. */
enum class ViewModelAction { IsScrolling, IsEndScroll }
