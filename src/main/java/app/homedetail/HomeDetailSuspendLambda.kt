/*
 * Suspend helpers that pass work ids between navigation destinations through back-stack
 * SavedStateHandles. The two collectors watch a key on the current entry, and on a non-empty id
 * they set the view model title, pop the stack and remove the key. They keep collecting until
 * their coroutine is cancelled. The third helper waits one second, then hands the current title to
 * the previous entry and pops.
 */
package app.homedetail

import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.delay

suspend fun collectReleaseWorkId(
    navController: NavController,
    viewModel: HomeDetailViewModel,
) {
    val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
    handle.getStateFlow("createRole_release_workId", "")
        .collect { workId ->
            if (workId.isNotEmpty()) {
                viewModel.title.value = workId
                navController.popBackStack()
                handle.remove<String>("createRole_release_workId")
            }
        }
}

suspend fun collectDraftWorkId(
    navController: NavController,
    viewModel: HomeDetailViewModel,
) {
    val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
    handle.getStateFlow("createRole_draft_workId", "")
        .collect { workId ->
            if (workId.isNotEmpty()) {
                viewModel.title.value = workId
                navController.popBackStack()
                handle.remove<String>("createRole_draft_workId")
            }
        }
}

suspend fun popWithBlackAuthor(
    navController: NavController,
    viewModel: HomeDetailViewModel,
) {

    delay(1000)

    // The previous entry is read before popBackStack, since after the pop it would be a different
    // entry; with no previous entry the title is dropped but the pop still runs.
    val parentHandle = navController.previousBackStackEntry?.savedStateHandle
    val currentTitle = viewModel.titleFlow.value
    parentHandle?.set("black_author_workId", currentTitle)
    navController.popBackStack()
}
