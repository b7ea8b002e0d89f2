/*
 * Draws a Think element at the bottom-end corner of the enclosing Box, given the click callback
 * and the view model's isShowingAiReply flag.
 */
package app.home.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalmeren.phantombox.screens.home.HomeViewModel

class LeftDialogueContent(
    private val text: String,
    private val visible: Boolean,
    private val loading: Boolean,
    private val viewModel: HomeViewModel,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // An empty text, a hidden state or an ongoing load each leave the box with nothing drawn.
        if (text.isNotEmpty() && visible && !loading) {
            val state = viewModel.uiState
            Think(
                modifier = with(scope) {
                    // align is only available on a BoxScope receiver, which is why the modifier is
                    // built inside with(scope).
                    Modifier.align(Alignment.BottomEnd)
                }, onClick, state.isShowingAiReply, 1
            )
        }
    }
}
