/*
 * Records a keyword at the top of the search history, publishes the list to the state, then stores
 * it as a JSON string array under the history key.
 */
package app.homesearch.ui

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SaveSearchHistory(
    val viewModel: HomeSearchViewModel,
    val keyword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = viewModel.state
        val list = stateFlow.value.searchHistoryList.toMutableList()
        // Move the keyword to the front and keep at most 10 entries
        if (list.contains(keyword)) list.remove(keyword)
        list.add(0, keyword)
        // One insert per call overflows by at most one: 10 entries plus a new keyword make 11,
        // trimmed back to 10.
        if (list.size > 10) {
            list.removeAt(list.size - 1)
        }
        stateFlow.value = stateFlow.value.copy(searchHistoryList = list)
        try {
            val serialized = Json.encodeToString(ListSerializer(String.serializer()), list)
            viewModel.storage.putString(viewModel.historyKey, serialized)
        } catch (e: Exception) {
        }
    }
}
