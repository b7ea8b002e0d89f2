/*
 * Runs one of four view model jobs chosen by kind and writes its result into the state: 0 clears
 * the search history in state and storage, 1 loads activityList, 2 loads hotSearchList, and any
 * other value loads wantSearchList.
 */
package app.homesearch.ui

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope

class ViewModelTask(
    val viewModel: HomeSearchViewModel,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = viewModel.state
        when (kind) {
            0 -> {
                stateFlow.value = stateFlow.value.copy(searchHistoryList = emptyList())
                viewModel.storage.remove(viewModel.historyKey)
            }
            1 -> {
                try {
                    val list = viewModel.homeSearchRepository.homeSearchApi.pause()
                    stateFlow.value = stateFlow.value.copy(activityList = list)
                } catch (e: Exception) {
                    // Any failed fetch in branches 1 to 3 empties that branch's list rather than
                    // keeping stale entries.
                    stateFlow.value = stateFlow.value.copy(activityList = emptyList())
                }
            }
            2 -> {
                try {
                    val list = viewModel.homeSearchRepository.homeSearchApi.getHotSearchWorks()
                    stateFlow.value = stateFlow.value.copy(hotSearchList = list)
                } catch (e: Exception) {
                    stateFlow.value = stateFlow.value.copy(hotSearchList = emptyList())
                }
            }
            else -> {
                try {
                    val list = viewModel.homeSearchRepository.homeSearchApi.getGuessKeywords()
                    // The first guessed keyword's content becomes the search placeholder; on an
                    // empty result or a failure the previous placeholder stays.
                    if (list.isNotEmpty()) {
                        val firstPlaceholder = list.first().content
                        stateFlow.value = stateFlow.value.copy(searchPlaceholder = firstPlaceholder)
                    }
                    stateFlow.value = stateFlow.value.copy(wantSearchList = list)
                } catch (e: Exception) {
                    stateFlow.value = stateFlow.value.copy(wantSearchList = emptyList())
                }
            }
        }
    }
}
