/*
 * Loads saved search history into the view model's state by reading a JSON string under the
 * history key from storage and decoding it into a list of strings.
 */
package app.homesearch.ui

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** 从存储加载搜索历史（挂起）。解析失败时置为空列表。 */
class SearchHistoryLoader(
    private val viewModel: HomeSearchViewModel,
) {
    suspend fun load() {
        val vm = viewModel
        val state = vm.state
        val storage = vm.storage
        val historyKey = vm.historyKey
        // A missing entry returns early and leaves the current list untouched, while malformed
        // JSON resets it to empty.
        val raw = storage.getString(historyKey) ?: return
        try {
            val list = Json.decodeFromString(
                ListSerializer(String.serializer()),
                raw
            )
            state.value = state.value.copy(searchHistoryList = list)
        } catch (e: Exception) {
            state.value = state.value.copy(searchHistoryList = emptyList())
        }
    }
}
