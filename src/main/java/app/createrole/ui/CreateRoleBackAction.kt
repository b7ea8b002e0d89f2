/*
 * Pops the create-role screen and leaves flags on the previous back stack entry's savedStateHandle
 * for the screen below to read. Id 0 sets "return_from_create", and any other id also sets
 * "return_to_home". Outside "create" mode the draft's id is stored too.
 */
package app.createrole.ui

import androidx.navigation.NavController
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState

// Leaves the create-role screen; with id != 0 it also asks the previous screen to return home.
class CreateRoleBackAction(
    val mode: String,
    val navController: NavController,
    val uiState: CreateRoleUiState,
    val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                // The draft id is handed back only when the mode is not "create".
                if (mode != "create") {
                    navController.previousBackStackEntry?.savedStateHandle?.set("createRole_draft_workId", uiState.id)
                }
                // The flags are written before popping, so the entry below already holds them when
                // it resumes. If there is no previous entry, the safe calls skip the writes but
                // the pop still happens.
                navController.previousBackStackEntry?.savedStateHandle?.set("return_from_create", true)
                navController.popBackStacksDebounced()
            }
            else -> {
                if (mode != "create") {
                    navController.previousBackStackEntry?.savedStateHandle?.set("createRole_draft_workId", uiState.id)
                }
                navController.previousBackStackEntry?.savedStateHandle?.set("return_from_create", true)
                // This is the only difference from the id 0 branch.
                navController.previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                navController.popBackStacksDebounced()
            }
        }
    }
}
