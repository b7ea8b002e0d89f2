package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.BoxRepository

class EditMineViewModel(
    val repository: BoxRepository,
) : ViewModel() {
    internal val _state = MutableStateFlow(EditMineUiState())
    val state: StateFlow<EditMineUiState> = _state.asStateFlow()

    fun removeInterest(interestPreferenceId: String) {
        val currentTags = _state.value.interestPreference.toMutableList()
        val index = currentTags.indexOfFirst { it.id == interestPreferenceId }

        // An unknown id leaves state untouched.
        if (index != -1) {
            val tag = currentTags[index]
            // The entry stays in the list and is only marked unselected.
            currentTags[index] = tag.copy(isSelected = false)
            _state.value = _state.value.copy(interestPreference = currentTags)
        }
    }

    fun updateSex(sex: String) {
        // Only sex is replaced; copy keeps the other mineInfo fields.
        _state.value = _state.value.copy(mineInfo = _state.value.mineInfo.copy(sex = sex))
    }
}
