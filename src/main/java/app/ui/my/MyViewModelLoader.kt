/*
 * Loads data for MyViewModel by writing repository results into its mutableState through copy, so
 * the other fields keep their values. loadMine also launches LoadMoreLambda in viewModelScope
 * without waiting for it to finish.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import app.ixdarix.LoadMoreLambda
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyViewModelLoader(private val viewModel: MyViewModel) {

    suspend fun loadList() {
        val items = viewModel.repository.fetchAll()
        // A null or empty result leaves the previous carouselItems in place.
        if (items != null && items.isNotEmpty()) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(carouselItems = items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadMine() {
        // Prefers the id already in state, then the stored userId. With neither, an empty id is
        // passed to fetchRecord.
        val memberId = if (viewModel.mutableState.value.memberId.isNotEmpty()) {
            viewModel.mutableState.value.memberId
        } else {
            viewModel.storage.getString("userId") ?: ""
        }
        val info = viewModel.repository.fetchRecord(memberId)
        if (info != null) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(userInfo = info)
        }
        // LoadMoreLambda is itself the suspend block (arity 2: scope and continuation)
        viewModel.viewModelScope.launch(block = LoadMoreLambda(2, viewModel))
    }
}
