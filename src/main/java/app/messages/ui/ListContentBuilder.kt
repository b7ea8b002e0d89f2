/*
 * Builds lazy list or staggered grid content for messages, drafts or feedback, or handles a crop
 * result, choosing the branch by kind. The single argument is the scope, or the Base64 string for
 * the crop branch, and uiState must hold the matching state type or the casts throw
 * ClassCastException.
 */
package app.messages.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.homesearch.ui.ItemsIndexedContent
import app.home.ui.ListIndexer
import app.ui.my.DraftGridItem
import app.ui.my.FeedbackItem
import app.tracking.Base64Cache
import app.avatar.crop.CropState
import com.dalmeren.phantombox.screens.my.DraftsUiState
import com.dalmeren.phantombox.screens.my.FeedbackHistoryUiState

class ListContentBuilder(
    val kind: Int,
    val uiState: State<*>,
    val navController: NavController,
) : (Any?) -> Unit {
    // Handles the cropped avatar image result
    constructor(uiState: State<*>, navController: NavController) : this(3, uiState, navController)

    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val messages = (uiState.value as MessagesUiState).messages
                // Passes null as the key, so rows are keyed by position; ListIndexer is given as
                // the content type and each row renders through ItemsIndexedContent with its
                // index.
                scope.items(
                    messages.size,
                    null,
                    ListIndexer(messages, 4),
                    { i -> ItemsIndexedContent(messages, navController, 1)(this, i) }
                )
            }
            1 -> {
                val scope = p1 as LazyStaggeredGridScope
                val draft = uiState.value as DraftsUiState
                val n = draft.workInfoList.size
                var i = 0
                while (i < n) {
                    // Copies i into a fresh val so each item lambda keeps its own index rather
                    // than the loop counter's final value.
                    val index = i
                    scope.item {
                        DraftGridItem(index, uiState as State<DraftsUiState>, navController)
                    }
                    i++
                }
            }
            2 -> {
                val scope = p1 as LazyListScope
                val feedbackHistory = uiState.value as FeedbackHistoryUiState
                scope.items(feedbackHistory.feedbackHistoryList.size) { i ->
                    FeedbackItem(uiState as State<FeedbackHistoryUiState>, navController, i)
                }
            }
            else -> {
                val base64 = p1 as String
                // Only this short key goes into the saved state; the Base64 payload stays in
                // Base64Cache under it.
                val imageId = "img_" + System.currentTimeMillis()
                Base64Cache.put(imageId, base64)
                val previousBackStackEntry = navController.previousBackStackEntry
                val saved = previousBackStackEntry?.savedStateHandle
                // With no previous entry nothing is saved, but the screen still pops below.
                if (saved != null) {
                    saved.set("croppingAvatar_imageId", imageId)
                    val scale = (uiState.value as CropState).scale
                    saved.set("croppingAvatar_scale", scale.toString())
                    val offsetX = (uiState.value as CropState).offsetX
                    saved.set("croppingAvatar_offsetX", offsetX.toString())
                    val offsetY = (uiState.value as CropState).offsetY
                    saved.set("croppingAvatar_offsetY", offsetY.toString())
                }
                // Popping after the writes means the previous screen finds all four keys in its
                // savedStateHandle once it is back on top.
                navController.popBackStack()
            }
        }
    }
}
