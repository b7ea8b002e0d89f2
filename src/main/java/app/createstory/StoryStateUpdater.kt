/*
 * Applies one change to the view model's draft state, chosen by action and fed by an untyped
 * argument. The changes are: remove a role, set the title, toggle a section's functionBool, delete
 * a section, replace character types, add a tag, or remove a tag by id. Each branch casts p1 to
 * the type it expects, so a mismatched argument throws ClassCastException. Each write replaces
 * mutableUiState.value with a copied state rather than mutating it.
 */
package app.createstory

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel

// action selects which change to the story draft state this handler applies
class StoryStateUpdater(
    val viewModel: CreateStoryViewModel,
    val action: Int
) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(action) {
            0 -> {
                // Removes every role with this id, so duplicates all go. An unknown id still
                // writes a new copy.
                val id = (p1 as CreateStoryRole).id
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    uiState.copy(roles = uiState.roles.filter { it.id != id })
                }
            }
            1 -> {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    uiState.copy(title = p1 as String)
                }
            }
            2 -> {
                val idx = p1 as Int


                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    val sections = uiState.sections.toMutableList()
                    // An idx outside the list throws IndexOutOfBoundsException here.
                    val currentItem = sections[idx]
                    val willExpand = !currentItem.functionBool

                    // At most one section keeps functionBool set. For flags [false, true, false],
                    // idx 0 gives [true, false, false], and idx 1 gives all false.
                    sections.forEachIndexed { index, section ->
                        if (index == idx) {
                            sections[index] = section.copy(functionBool = willExpand)
                        } else {
                            sections[index] = section.copy(functionBool = false)
                        }
                    }
                    uiState.copy(sections = sections)
                }
            }
            3 -> {
                val idx = p1 as Int


                val sections = viewModel.mutableUiState.value.sections.toMutableList()
                // Needs a valid index and at least two sections, so the last section is never
                // deleted. Otherwise nothing is written.
                if (idx >= 0 && idx < sections.size && sections.size > 1) {
                    val newList = sections.map { it.copy(functionBool = false) }.toMutableList()
                    newList.removeAt(idx)
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                        if (newList.size == 1) {
                            // A lone remaining section is forced unfolded. For example, deleting
                            // index 1 of two sections leaves the first with unfoldBool true.
                            uiState.copy(sections = newList.map { it.copy(unfoldBool = true) })
                        } else {
                            uiState.copy(sections = newList)
                        }
                    }
                }
            }
            4 -> {
                // The element type is not checked by this cast, and the list replaces
                // characterTypes whole.
                val types = p1 as List<String>
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    uiState.copy(characterTypes = types)
                }
            }
            5 -> {
                val tag = p1 as CreatePersonLabel
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    val newList = uiState.tags.toMutableList()
                    // There is no duplicate check, so adding the same label twice keeps both.
                    newList.add(tag)
                    uiState.copy(tags = newList)
                }
            }
            else -> {
                // Any action outside 0 to 5 lands here and treats p1 as a tag id, removing every
                // tag with it.
                val id = p1 as String
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { uiState ->
                    uiState.copy(tags = uiState.tags.filter { it.id != id })
                }
            }
        }
    }
}
