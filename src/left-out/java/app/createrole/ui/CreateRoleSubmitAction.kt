/*
 * Decides whether a generate request for a create-role field can run at once or must first ask
 * before replacing existing text. The id picks the field: 0 is the full character setting, 1 is
 * the opening line, and any other id is the introduction. An empty field is checked in the
 * [uiState] snapshot given at construction. When it is empty, the branch sets the loading state,
 * waits, generates the text from the view model's current state and stores it. A field that
 * already has text opens WindowDialogs.showOverwriteConfirm with a CreateRoleLaunchAction for the
 * same field, which does the same generation once confirmed.
 */
package app.createrole.ui

import androidx.compose.runtime.MutableState
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Generates a field right away when it is empty, otherwise asks before overwriting it.
class CreateRoleSubmitAction(
    val uiState: CreateRoleUiState,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val viewModel: CreateRoleViewModel,
    val id: Int
) : () -> Unit {
    /**
     * The field is never overwritten without the confirm dialog. Only blank fields are generated
     * directly.
     */
    override fun invoke() {
        when (id) {
            0 -> {
                        // The value comes from the constructor snapshot, while the generation
                        // inputs further down come from viewModel.uiState at run time.
                        val fullCharVal = uiState.fullCharacterSetting
                        // isBlank treats whitespace-only text as empty, so a field holding "   "
                        // is generated without asking.
                        if (fullCharVal.isBlank()) {
                            // Loading is raised by writing the value directly. The coroutine
                            // lowers it through setFlagB, the same setter CreateRoleLaunchAction
                            // uses for id 0.
                            loadingState.value = true
                            scope.launch {
                                delay(500)
                                // The inputs are read after the 500 ms wait, the same as in
                                // CreateRoleLaunchAction.
                                val generated = app.createrole.CreateRoleFormatUtils.generateFullCharacterSetting(
                                    nickname = viewModel.uiState.value.nickname,
                                    intro = viewModel.uiState.value.introduction,
                                    gender = viewModel.uiState.value.gender.name,
                                    openingLine = viewModel.uiState.value.openingLine,
                                    typeResults = viewModel.uiState.value.typeResults
                                )
                                // Writes the copy with the new text and marks it as generated.
                                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                                    fullCharacterSetting = generated,
                                    fullCharacterSettingGenerated = true
                                )
                                loadingState.setFlagB(false)
                            }
                        } else {
                            // The launch action gets id 0, so the confirmed path regenerates the
                            // full character setting.
                            WindowDialogs.showOverwriteConfirm(CreateRoleLaunchAction(scope, loadingState, viewModel, 0))
                        }
                    }
            1 -> {
                        val openingVal = uiState.openingLine
                        // Whitespace-only counts as empty here as well.
                        if (openingVal.isBlank()) {
                            loadingState.value = true
                            scope.launch {
                                delay(500)
                                // The current opening line is not an input to its own generation.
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
                                // This branch lowers loading through setFlagC, which matches id 1
                                // in CreateRoleLaunchAction.
                                loadingState.setFlagC(false)
                            }
                        } else {
                            WindowDialogs.showOverwriteConfirm(CreateRoleLaunchAction(scope, loadingState, viewModel, 1))
                        }
                    }
            else -> {
                        // This branch takes id 2 and every other id.
                        val introVal = uiState.introduction
                        if (introVal.isBlank()) {
                            loadingState.value = true
                            scope.launch {
                                delay(500)
                                // The current introduction is not an input to its own generation.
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
                                // This branch lowers loading through setFlagA, which matches the
                                // introduction branch in CreateRoleLaunchAction.
                                loadingState.setFlagA(false)
                            }
                        } else {
                            // Always passes id 2, whatever id this instance holds, so the
                            // confirmed path regenerates the introduction.
                            WindowDialogs.showOverwriteConfirm(CreateRoleLaunchAction(scope, loadingState, viewModel, 2))
                        }
                    }
        }
    }
}
