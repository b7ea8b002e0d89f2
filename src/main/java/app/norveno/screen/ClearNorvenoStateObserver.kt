/*
 * On each resume, reads a Boolean flag from the saved state of the back stack entry current at
 * that moment, and only a stored true swaps the view model state for a fresh NorvenoUiState.
 */
package app.norveno.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel

/**
 * Resets the form when its own back stack entry carries the "clear_norveno_state" flag in saved
 * state.
 */
internal class ClearNorvenoStateObserver(
    private val navController: NavController,
    private val viewModel: NorvenoViewModel
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val shouldClear = navController.currentBackStackEntry?.savedStateHandle
            ?.get<Boolean>("clear_norveno_state") == true

        if (shouldClear) {
            viewModel.mutableState.value =
                NorvenoUiState()

            // Removing the flag makes the reset one-shot, so later resumes keep what was typed.
            navController.currentBackStackEntry?.savedStateHandle
                ?.remove<Boolean>("clear_norveno_state")
        }
    }
}
