package app.home

import androidx.navigation.NavController
import app.home.ui.ScreenEventCollector
import app.home.ui.UploadResultCollector
import app.homedetail.ActionCollector
import app.homedetail.IndexedFlow
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

// Watches navigation results meant for the home screen and hands them to the view model.
class HomeNavResultCollector(
    private val navController: NavController,
    private val viewModel: HomeViewModel,
    private val branch: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Without a current entry there is no saved state to watch, so nothing is collected.
        val entry = navController.currentBackStackEntry ?: return
        val handle = entry.savedStateHandle ?: return
        // Branch 0 watches the return flag, branch 2 the chat mode and any other value the draft
        // work id. Each collection suspends until the scope is cancelled.
        when (branch) {
            0 -> IndexedFlow(handle.getStateFlow("return_to_home", false), 15).collect(
                ScreenEventCollector(11, viewModel, handle)
            )
            // "modeId" is set on this entry by a work's detail (ScreenActionCoroutine 1).
            2 -> handle.getStateFlow<String?>("modeId", null).collect {
                UploadResultCollector(16, navController, viewModel).invoke()
            }
            else -> IndexedFlow(handle.getStateFlow("createRole_draft_workId", ""), 19).collect(
                ActionCollector(viewModel, handle, navController)
            )
        }
    }
}
