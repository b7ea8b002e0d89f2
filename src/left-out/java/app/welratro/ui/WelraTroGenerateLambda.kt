/*
 * Invoking an instance asks the view model to polish the character image for the given UI state,
 * passing reference parameters and a StateUpdateCallback that both share the loading flag and
 * operation type.
 */
package app.welratro.ui

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState

class WelraTroGenerateLambda(
    private val viewModel: WelraTroViewModel,
    private val loadingState: MutableState<Boolean>,
    private val generateOperationType: Int,
    private val uiState: CreateRoleUiState,
) {
    operator fun invoke() {
        val referenceParams = AvatarReferenceParams(viewModel, loadingState, generateOperationType)
        val callback = StateUpdateCallback(loadingState, generateOperationType)
        viewModel.polishCharacterImage(
            uiState,
            referenceParams,
            callback
        )
    }
}
