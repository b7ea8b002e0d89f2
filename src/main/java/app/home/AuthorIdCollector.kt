/*
 * Prints each emitted string, runs whatever suspend lambda the shared MutableState holds, then
 * removes one SavedStateHandle key, chosen by mode.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.FlowCollector

// mode 0 handles the pending work id, any other mode the pending member id.
class AuthorIdCollector(
    val savedState: SavedStateHandle,
    val callback: MutableState<suspend () -> Unit>,
    val mode: Int
) : FlowCollector<String> {
    suspend fun onAuthorId(
        value: String
    ) {
        when (mode) {
            0 -> {
                println("black_author_workId: $value")
                // The lambda is read at each emission, so replacing callback.value changes later
                // runs.
                callback.value.invoke()
                // Removal follows the callback, so a throwing callback leaves the key saved.
                savedState.remove<Any>("black_author_workId")
            }
            else -> {
                println("black_author_memberId: $value")
                callback.value.invoke()
                savedState.remove<Any>("black_author_memberId")
            }
        }
    }

    override suspend fun emit(
        value: String
    ) {
        when (mode) {
            0 -> onAuthorId(value)
            else -> onAuthorId(value)
        }
    }
}
