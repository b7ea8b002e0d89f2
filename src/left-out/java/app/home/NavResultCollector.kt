/*
 * Collects one saved-state key of the current back stack entry as a suspend block on a coroutine
 * scope. Branch 0 passes a boolean flow to an ActionCollector, and branches 1, 2 and any other
 * value pass string flows to NavWorkIdHandler with kinds 0, 1 and 2. Collection lasts as long as
 * the flow keeps it suspended.
 */
package app.home

import androidx.navigation.NavController
import app.homedetail.IndexedFlow
import app.ixdarix.ActionCollector
import kotlinx.coroutines.CoroutineScope

// Watches a result key in the current back stack entry's saved state; the key depends on the branch.
class NavResultCollector(
    private val navController: NavController,
    private val branch: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no destination on the back stack, the call returns at once and nothing is
        // collected.
        val entry = navController.currentBackStackEntry ?: return
        val handle = entry.savedStateHandle ?: return
        when (branch) {
            0 -> IndexedFlow(handle.getStateFlow("return_from_create", false), 14).collect(
                ActionCollector(handle, 11)
            )
            1 -> IndexedFlow(handle.getStateFlow("createRole_release_workId", ""), 18).collect(
                NavWorkIdHandler(handle, navController, 0)
            )
            2 -> IndexedFlow(handle.getStateFlow("top_true_work_id", ""), 20).collect(
                NavWorkIdHandler(handle, navController, 1)
            )
            else -> IndexedFlow(handle.getStateFlow("top_false_work_id", ""), 21).collect(
                NavWorkIdHandler(handle, navController, 2)
            )
        }
    }
}
