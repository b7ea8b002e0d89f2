/*
 * Runs, by kind, a suspending step against the NavController: a delayed pop that first clears the
 * executed flag, or collection of a saved-state string flow keyed by work id or member id. run()
 * must be called from a coroutine.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.home.AuthorIdCollector
import app.homedetail.IndexedFlow

/**
 * [kind] 0 pops the back stack after a short delay; 1 and others watch the saved state
 * for a blocked author's work id or member id respectively.
 */
class BackStackPopEffect(
    private val navController: NavController,
    private val executedState: MutableState<Boolean>,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                kotlinx.coroutines.delay(1000L)
                // The flag is reset before the pop, after the one-second wait.
                executedState.value = false
                navController.popBackStack()
            }
            1 -> {
                val backStackEntry = navController.currentBackStackEntry
                // With no current back stack entry, nothing is collected and run() returns at
                // once.
                val savedState = backStackEntry?.savedStateHandle
                if (savedState != null) {
                    // An unset key yields an empty string from getStateFlow.
                    IndexedFlow(savedState.getStateFlow("black_author_workId", ""), 16)
                        .collect(AuthorIdCollector(savedState, executedState as MutableState<suspend () -> Unit>, 0))
                }
            }
            else -> {
                val backStackEntry = navController.currentBackStackEntry
                val savedState = backStackEntry?.savedStateHandle
                if (savedState != null) {
                    IndexedFlow(savedState.getStateFlow("black_author_memberId", ""), 17)
                        .collect(AuthorIdCollector(savedState, executedState as MutableState<suspend () -> Unit>, 1))
                }
            }
        }
    }
}
