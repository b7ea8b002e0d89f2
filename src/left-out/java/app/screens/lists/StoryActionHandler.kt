package app.screens.lists

import androidx.lifecycle.viewModelScope
import app.homedetail.ViewModelTask
import app.messages.ui.PageRefreshLambda
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import kotlinx.coroutines.launch

class StoryActionHandler(
    private val viewModel: MorePlotsStoriesViewModel,
    private val storyKey: String,
    private val mode: Int
) : () -> Unit {
    override operator fun invoke() {
        // Mode 0 runs ViewModelTask and any other value runs PageRefreshLambda. Both are launched
        // in viewModelScope, so they end when the view model is cleared.
        when (mode) {
            0 -> viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, storyKey))

            else -> viewModel.viewModelScope.launch(block = PageRefreshLambda(viewModel, storyKey))
        }
    }
}
