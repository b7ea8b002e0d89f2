/*
 * Keeps the drafts screen's state in a StateFlow and launches paging and refresh blocks that are
 * given this view model. load resets the page counters before launching the block loadMore uses;
 * applyWorkChange rewrites one row's flag in a copied list, and for a delete it first launches a
 * main-dispatcher refresh.
 */
package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.WorkInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.repository.BoxRepository
import app.ixdarix.LoadMoreLambda
import app.messages.ui.PageRefreshLambda
import kotlinx.coroutines.flow.MutableSharedFlow

class DraftsViewModel(
    val repository: BoxRepository,
) : ViewModel() {

    val mutableState = MutableStateFlow(DraftsUiState())
    val state: StateFlow<DraftsUiState> = mutableState.asStateFlow()

    /** Routes the screen navigates to as they come. */
    val navigationEvents = MutableSharedFlow<Any>()

    /** The next page of drafts (LoadMoreLambda's drafts pager). */
    fun loadMore() {
        viewModelScope.launch(block = LoadMoreLambda(1, this))
    }

    fun load() {
        // Page and work counters go to zero and loading turns on before the launch, so a fresh
        // load differs from loadMore only by this reset.
        mutableState.value = mutableState.value.copy(currentPage = 0, isLoading = true, workNumber = 0)
        viewModelScope.launch(block = LoadMoreLambda(1, this@DraftsViewModel))
    }

    fun applyWorkChange(
        isSign: Boolean,
        workCount: Int,
        operation: String = "edit",
        onUpdated: () -> Unit = {},
    ) {
        // An index outside the list returns silently: with three rows, 3 or -1 changes nothing and
        // launches nothing.
        if (workCount < 0 || workCount >= mutableState.value.workInfoList.size) {
            return
        }

        if (operation == "delete") {
            // Dispatched, not immediate: a reply that comes at once must not shrink the list before the
            // lookup below.
            viewModelScope.launch(Dispatchers.Main, block = PageRefreshLambda(workCount, 6, onUpdated, this@DraftsViewModel))
        }

        val newList = mutableState.value.workInfoList.toMutableList()
        val row = newList[workCount]
        // The row is rebuilt by position; only the tenth argument takes isSign, and every other
        // one comes from the old row.
        newList[workCount] = WorkInfo(
            row.workId,
            row.name,
            row.participants,
            row.sex,
            row.tagList,
            row.cover,
            row.workType,
            row.state,
            row.toDetail,
            isSign,
            row.introduction,
            row.isTop,
            row.isSign,
        )
        mutableState.value = mutableState.value.copy(
            workInfoList = newList,
        )
    }

}
