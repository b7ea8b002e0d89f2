/*
 * Routes one form edit to the create-role view model, with [id] choosing the field. Ids 0 and 5
 * take a Number, ids 1–4, 6 and 7 take the value for that field, and any other id takes the list
 * of character types. Tag changes rewrite mutableUiState directly, while the other edits go
 * through view model setters. Each call returns Unit.
 */
package app.createrole.ui

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel

// Forwards form edits to the view model; [id] selects the edited field.
class CreateRoleViewModelCallback(
    val viewModel: CreateRoleViewModel,
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            // Any Number is accepted, and toInt truncates it, so 1.9 becomes 1.
            0 -> viewModel.setGender((p1 as Number).toInt())
            1 -> {
                val newLabel = p1 as CreatePersonLabel
                // Copies the tag list before adding, so the earlier state's list is left as it
                // was. Duplicates are not checked.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    tags = viewModel.mutableUiState.value.tags.toMutableList().apply { add(newLabel) }
                )
            }
            2 -> {
                // Removes every tag with this id. An unknown id gives an equal new list.
                val tagId = p1 as String
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    tags = viewModel.mutableUiState.value.tags.filter { it.id != tagId }
                )
            }
            3 -> viewModel.setFullCharacterSetting(p1 as String)
            4 -> viewModel.setOpeningLine(p1 as String)
            5 -> viewModel.setPermission((p1 as Number).toInt())
            6 -> viewModel.setNickname(p1 as String)
            7 -> viewModel.setIntroduction(p1 as String)
            else -> viewModel.setCharacterTypes(p1 as List<CreateRoleLabel>)
        }
        // Returns Unit so the class fits the (Any?) -> Any? callback shape.
        return Unit
    }
}
