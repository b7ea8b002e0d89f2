/*
 * Picks one navigation result channel by caseIndex and suspends while collecting it from the
 * current back stack entry's SavedStateHandle, handing each emitted value to a collector object
 * built with the view model. Multi-key cases combine several String state flows into one value, so
 * a change to any key re-emits the whole set. Single-key cases collect one String flow. StateFlow
 * collection does not complete on its own, so invoke only returns on cancellation or when there is
 * no current back stack entry.
 */
package app.createrole.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE", "CAST_NEVER_SUCCEEDS", "USELESS_CAST")
class CreateRoleStateCollector2(
    private val navController: NavController,
    private val viewModel: CreateRoleViewModel,
    private val caseIndex: Int
) {

    // The combined saved-state flows are collected as they are.
    suspend operator fun invoke() {
        // The back stack entry is read once, when invoke starts, so later navigation does not
        // switch the handle being observed.
        when(caseIndex) {
            // Cases 0, 2 and 9 share CreateRoleStateCollector with modes 0, 1 and 2; case 1 uses
            // WelraTroStateCollector.
            0 -> {
                // Every getStateFlow has the default "", so combine emits at once, even before any
                // result is written. For example, after only croppingBg_imageId is set to "a", the
                // collector receives ("a", "").
                navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    combine<String, String, Pair<String, String>>(
                            savedStateHandle.getStateFlow("croppingBg_imageId", ""),
                            savedStateHandle.getStateFlow("croppingBg_imageIdAvatar", "")
                            ) { id1, id2 ->
                            id1 to id2
                        }.collect(CreateRoleStateCollector(viewModel, savedStateHandle, 0))
                }
            }
            // The three values are wrapped in CreateRoleData in the order reference image, style
            // id, description, so the keys and the constructor parameters must stay aligned.
            1 -> {
                navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    combine(
                            savedStateHandle.getStateFlow("welraTro_referenceImage", ""),
                            savedStateHandle.getStateFlow("welraTro_selectedStyleId", ""),
                            savedStateHandle.getStateFlow("welraTro_description", "")
                        ){ foto, style, des ->
                            CreateRoleData(foto, style, des)
                        }.collect(WelraTroStateCollector(viewModel, savedStateHandle))
                }
            }
            2 -> {
                // Scale and offsets arrive as Strings with "" as the default, so turning them into
                // numbers is left to the collector.
                navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    combine(
                            savedStateHandle.getStateFlow("croppingAvatar_imageId", ""),
                            savedStateHandle.getStateFlow("croppingAvatar_scale", ""),
                            savedStateHandle.getStateFlow("croppingAvatar_offsetX", ""),
                            savedStateHandle.getStateFlow("croppingAvatar_offsetY", "")
                        ){ name, scale, offsetX, offsetY ->
                            CroppingAvatarData (name, scale, offsetX, offsetY
                            )
                        }.collect(CreateRoleStateCollector(viewModel, savedStateHandle, 1));
                }
            }
            // For cases 3 to 8, the collector mode is caseIndex minus 3. For example, case 6
            // passes mode 3 with key selectIxdaRix.
            3 -> {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("selectVoice", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 0)
                )
            }
            4 -> {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("selectMySound", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 1)
                )
            }
            5 -> {
                // Saved-state keys are case-sensitive, so "SelectVoice" is a separate entry from
                // the "selectVoice" key used in case 3.
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("SelectVoice", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 2)
                )
            }
            6 -> {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("selectIxdaRix", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 3)
                )
            }
            7 -> {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("selectMusic", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 4)
                )
            }
            8 -> {
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("BackgroundMusic", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 5)
                )
            }
            9 -> {
                navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    combine(
                            savedStateHandle.getStateFlow("welraTro_selectId", ""),
                            savedStateHandle.getStateFlow("welraTro_imageId", ""),
                            savedStateHandle.getStateFlow("welraTro_imageIdAvatar", "")
                        ){ selectId, imageId, imageIdAvatar ->
                            CroppingWelraTroData (selectId, imageId, imageIdAvatar)
                        }.collect(CreateRoleStateCollector(viewModel, savedStateHandle, 2))
                }
            }
            else -> {
                // Any caseIndex outside 0 to 9, including negative values, lands here and uses
                // mode 6.
                navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("agreementKey", "")?.collect(
                    CreateRoleNavResultCollector(viewModel, navController, 6)
                )
            }
        }
    }

}
