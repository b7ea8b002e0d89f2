/*
 * Fills a lazy list with one row per entry of the current UI state, then adds a single bottom
 * spacer item. The state's value is read each time the builder runs, and kind decides which state
 * type it is cast to.
 */
package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

// List body for the attention list (kind 0) and the received-like list (any other kind)
class PullToRefreshListContent(
    val uiState: State<*>,
    val contentPadding: PaddingValues,
    val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The cast throws if uiState does not hold an AttentionUiState, so kind must match
                // the state type.
                val attention = (uiState.value as AttentionUiState).attention
                scope.items(attention.size) { index -> IndexedItemContent(attention, uiState, 0)(this, index) }
                scope.item() {
                    BottomSpacerItem(contentPadding)
                }
            }
            else -> {
                // The same holds here: any kind other than 0 needs a ReceivedLikeUiState.
                val receivedLike = (uiState.value as ReceivedLikeUiState).receivedLike
                scope.items(receivedLike.size) { index -> IndexedItemContent(receivedLike, uiState, 1)(this, index) }
                scope.item() {
                    with(ReceivedLikeBottomSpacer(contentPadding)) { invoke() }
                }
            }
        }
    }
}
