package app.ui.my

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.flow.filter

@Composable
fun MyScreenNavEffect(navController: NavController, model: MyViewModel) {
    // Runs once when this composable enters composition. If there is no current back stack entry
    // at that moment, nothing is collected for the rest of its life.
    LaunchedEffect(Unit) {
        val stackEntry = navController.currentBackStackEntry ?: return@LaunchedEffect
        // A StateFlow emits its current value on collection, so the default "" is skipped,
        // deleteWork runs only when a result arrives, and the key is cleared after it.
        val handleFlow = stackEntry.savedStateHandle.getStateFlow("deleteWorkIdDetail", "")
        handleFlow.filter { it.isNotEmpty() }.collect {
            model.deleteWork()
            stackEntry.savedStateHandle["deleteWorkIdDetail"] = ""
        }
    }
    // Each key gets its own effect, so the four results are collected independently.
    collectWorkIdState(navController, model, "createRole_release_workId")
    collectWorkIdState(navController, model, "createRole_draft_workId")
    collectWorkIdState(navController, model, "top_true_work_id")
    collectWorkIdState(navController, model, "top_false_work_id")
}

// Picks up a work id handed back through the saved state handle, then clears it.
@Composable
private fun collectWorkIdState(
    nav: NavController,
    model: MyViewModel,
    key: String,
) {
    LaunchedEffect(Unit) {
        val stackEntry = nav.currentBackStackEntry ?: return@LaunchedEffect
        val handle = stackEntry.savedStateHandle

        val flow = handle.getStateFlow(key, "")
        // Empty values are skipped, so the reset to "" below does not trigger another update.
        flow.filter { it.isNotEmpty() }.collect { value ->
            model.updateworkId(value)
            handle.set(key, "")
        }
    }
}
