/*
 * Runs a delayed generation of one create-role text field and writes the result back into the view
 * model's state. With id 0 it builds the full character setting, with 1 the opening line, and with
 * any other id the introduction. Each branch first raises the loading flag through a different
 * setter: setFlagB for id 0, setFlagC for id 1 and setFlagA otherwise. It then launches a
 * coroutine in [scope] that waits, builds the text with CreateRoleFormatUtils, and stores it with
 * the matching "generated" flag before lowering the loading flag through the same setter.
 * CreateRoleSubmitAction hands an instance to WindowDialogs.showOverwriteConfirm, so it runs only
 * when a field that already has text is being replaced.
 */
package app.createrole.ui

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Starts generating the field selected by [id] after the overwrite was confirmed.
class CreateRoleLaunchAction(
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val viewModel: CreateRoleViewModel,
    val id: Int
) : () -> Unit {
    /**
     * Returns at once after launching; the new text appears in the state only when the coroutine
     * finishes.
     */
    override fun invoke() {
        when (id) {
            0 -> {
                        loadingState.setFlagB(true)
                        scope.launch {
                            // If the scope is cancelled during this wait, the coroutine ends
                            // before the state write and before the flag setter below runs.
                            delay(500)
                            // Inputs are read from the view model after the delay, so edits made
                            // during the wait are included. The gender is passed as its enum name.
                            val generated = app.createrole.CreateRoleFormatUtils.generateFullCharacterSetting(
                                nickname = viewModel.uiState.value.nickname,
                                intro = viewModel.uiState.value.introduction,
                                gender = viewModel.uiState.value.gender.name,
                                openingLine = viewModel.uiState.value.openingLine,
                                typeResults = viewModel.uiState.value.typeResults
                            )
                            // Replaces the whole state with a copy that changes only the generated
                            // text and its flag. The flag is set to true even when the field had
                            // text before.
                            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                                fullCharacterSetting = generated,
                                fullCharacterSettingGenerated = true
                            )
                            loadingState.setFlagB(false)
                        }
                    }
            1 -> {
                        loadingState.setFlagC(true)
                        scope.launch {
                            delay(500)
                            // Unlike the full setting, the opening line is built without the
                            // current opening line as input.
                            val generated = app.createrole.CreateRoleFormatUtils.generateOpeningLine(
                                nickname = viewModel.uiState.value.nickname,
                                intro = viewModel.uiState.value.introduction,
                                gender = viewModel.uiState.value.gender.name,
                                typeResults = viewModel.uiState.value.typeResults
                            )
                            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                                openingLine = generated,
                                openingLineGenerated = true
                            )
                            loadingState.setFlagC(false)
                        }
                    }
            else -> {
                        loadingState.setFlagA(true)
                        scope.launch {
                            delay(500)
                            // This branch takes id 2 and every other id. The introduction is built
                            // from the other fields and never from the current introduction.
                            val generated = app.createrole.CreateRoleFormatUtils.generateIntroduction(
                                nickname = viewModel.uiState.value.nickname,
                                gender = viewModel.uiState.value.gender.name,
                                openingLine = viewModel.uiState.value.openingLine,
                                typeResults = viewModel.uiState.value.typeResults
                            )
                            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                                introduction = generated,
                                introductionGenerated = true
                            )
                            loadingState.setFlagA(false)
                        }
                    }
        }
    }
}
