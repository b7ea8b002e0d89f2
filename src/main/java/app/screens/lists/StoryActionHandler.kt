package app.screens.lists

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import kotlinx.coroutines.launch

class StoryActionHandler(
    private val viewModel: MorePlotsStoriesViewModel,
    private val storyKey: String,
    private val mode: Int
) : () -> Unit {
    override operator fun invoke() {
        // Mode 0 refreshes and any other value loads the next page. Both are launched
        // in viewModelScope, so they end when the view model is cleared.
        when (mode) {
            0 -> viewModel.viewModelScope.launch { viewModel.refresh(storyKey) }

            else -> viewModel.viewModelScope.launch { viewModel.loadMore(storyKey) }
        }
    }
}
