/*
 * Maps the what code to a saved-state key and collects that key's StateFlow, defaulting to an
 * empty string, into a collector given the same code.
 */
package app.createstory

import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel

class SavedStateWatcher(private val navController: NavController, private val viewModel: CreateStoryViewModel, private val what: Int) {

    suspend fun watch() {
        val key = when (this.what) {
            0 -> "selectVoice"
            1 -> "selectMySound"
            2 -> "SelectVoice"
            3 -> "selectIxdaRix"
            4 -> "selectedRoleJson"
            else -> "agreementKey"
        }
        // With no current entry nothing is collected and watch returns; otherwise collect suspends
        // until the coroutine is cancelled.
        this.navController.currentBackStackEntry?.savedStateHandle?.getStateFlow(key, "")
            ?.collect(SavedStateValueCollector(this.viewModel, this.navController, this.what))
    }
}
