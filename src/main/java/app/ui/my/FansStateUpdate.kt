/*
 * Wraps a follow-state write to FansViewModel as a callable object, replacing uiState with a copy
 * that carries the given flag and user id.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.FansViewModel
import kotlinx.coroutines.launch

internal class FansStateUpdate(
    private val viewModel: FansViewModel,
    private val following: Boolean,
    private val userId: String
) {
    // Applies the follow state on the view model's own scope.
    operator fun invoke() {
        viewModel.viewModelScope.launch {
            // The flag goes into isSelf, and copy keeps every other state field as it was.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isSelf = following,
                userId = userId
            )
        }
    }
}
