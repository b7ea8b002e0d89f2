/*
 * Loads one page of battery records for a flow type through the view model's repository, then
 * writes it into the view model's UI state. Page 1 replaces the list; later pages append to it.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.MyBatteryDetailsUiState
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import com.dalmeren.phantombox.model.MyBatteryDetailsResult

suspend fun loadBatteryPageAction(
    viewModel: MyBatteryDetailsViewModel,
    flowType: String,
) {
    val currentState = viewModel.mutableUiState.value
    // currentPage starts at 1: page 3 with pageSize 20 gives offset 40.
    val offset = (currentState.currentPage - 1) * currentState.pageSize
    val response = viewModel.repository.getBatteryList(currentState.pageSize, offset, flowType) as MyBatteryDetailsResult?
    val latestState: MyBatteryDetailsUiState = viewModel.mutableUiState.value
    // A null response counts as an empty page and sets hasNext to false.
    val newList = if (latestState.currentPage == 1) {
        response?.list ?: emptyList()
    } else {
        latestState.noteList + (response?.list ?: emptyList())
    }
    viewModel.mutableUiState.value = latestState.copy(
        noteList = newList,
        hasNext = response?.hasNext ?: false
    )
}
