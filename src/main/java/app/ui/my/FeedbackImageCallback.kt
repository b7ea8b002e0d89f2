/*
 * A function object that edits the image list in a FeedbackViewModel's UI state, with the action
 * code fixed at construction so the same class serves as either the add or the remove callback.
 */
package app.ui.my

import com.dalmeren.phantombox.screens.my.FeedbackUiState
import com.dalmeren.phantombox.screens.my.FeedbackViewModel

/** Adds (action 0) or removes (any other action) an image URL in the feedback state. */
class FeedbackImageCallback(
    private val viewModel: FeedbackViewModel,
    private val action: Int
) : (String) -> Unit {

    override fun invoke(imageUrl: String) {
        when (action) {
            0 -> {
                val mutableUiState = viewModel.mutableUiState
                // Copied to a new list so the state receives a fresh value instead of having its
                // current list changed.
                val list = (mutableUiState.value.imageList).toMutableList()
                // A URL already in the list leaves the state untouched.
                if (!list.contains(imageUrl)) {
                    list.add(imageUrl)
                    mutableUiState.value = mutableUiState.value.copy(imageList = list)
                }
            }
            else -> viewModel.removeImage(imageUrl)
        }
    }
}
