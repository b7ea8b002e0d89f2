package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import app.navigation.LocalNavController
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

// List body for the attention list (kind 0) and the received-like list (any other kind)
class PullToRefreshListContent(
    val uiState: State<*>,
    val contentPadding: PaddingValues,
    val kind: Int
) : (LazyListScope) -> Unit {
    /**
     * uiState.value is cast according to kind. Kind 0 needs AttentionUiState and any other kind
     * needs ReceivedLikeUiState; a mismatch throws ClassCastException.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.items((uiState.value as AttentionUiState).attention) { item ->
                    AttentionListItem(item = item, navController = LocalNavController.current!!)
                }
                // A trailing spacer item keeps the last row clear of the bottom content padding.
                scope.item() {
                    BottomSpacerItem(contentPadding)
                }
            }
            else -> {
                scope.items((uiState.value as ReceivedLikeUiState).receivedLike) { item ->
                    ReceivedLikeListItem(item = item, navController = LocalNavController.current!!)
                }
                scope.item() {
                    ReceivedLikeBottomSpacer(contentPadding)
                }
            }
        }
    }
}
