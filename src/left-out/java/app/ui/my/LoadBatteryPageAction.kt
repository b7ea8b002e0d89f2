package app.ui.my

import com.dalmeren.phantombox.screens.my.MyBatteryDetailsUiState
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import kotlin.jvm.internal.Ref

suspend fun loadBatteryPageAction(
    viewModel: MyBatteryDetailsViewModel,
    finalQueryRef: Ref.ObjectRef<String>,
) {
    val currentState = viewModel._uiState.value
    // Pages start at 1, so page 3 with pageSize 20 gives offset 40.
    val offset = (currentState.currentPage - 1) * currentState.pageSize
    val response = viewModel.repository.getBatteryList(
        pageSize = currentState.pageSize,
        pageOffset = offset,
        query = finalQueryRef.element
    )
    // State is read again after the suspending call because it may have changed while the request
    // ran.
    val latestState: MyBatteryDetailsUiState = viewModel._uiState.value
    // Page 1 replaces the list and later pages append to it. A null response adds nothing and sets
    // hasNext to false.
    val newList = if (latestState.currentPage == 1) {
        response?.list ?: emptyList()
    } else {
        latestState.noteList + (response?.list ?: emptyList())
    }
    viewModel._uiState.value = latestState.copy(
        noteList = newList,
        hasNext = response?.hasNext ?: false
    )
}
