/*
 * Click handler object for one sound entry: invoking it marks that sound as selected in the view
 * model. When the choice differs from the current selection, it also animates the list back to the
 * first item.
 */
package app.mysound.ui

import androidx.compose.foundation.lazy.LazyListState
import com.dalmeren.phantombox.screens.mySound.MySoundState
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SoundSelectAction(
    private val viewModel: MySoundViewModel,
    private val soundState: MySoundState,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Scroll back to the top only when the selection actually changes
        if (viewModel.getSelectedVoiceId() != soundState.id) {
            // The scroll runs in a launched coroutine, so selectVoice below does not wait for the
            // animation to finish.
            coroutineScope.launch {
                listState.animateScrollToItem(0)
            }
        }
        viewModel.selectVoice(soundState.id)
    }
}
