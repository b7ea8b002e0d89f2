package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.BoxRepository
import androidx.lifecycle.viewModelScope
import app.ui.my.EditMineEvent
import app.ui.my.EditMineLoader
import com.dalmeren.phantombox.model.EditMineParams
import com.dalmeren.phantombox.model.InterestPreference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditMineViewModel(
    val repository: BoxRepository,
) : ViewModel() {
    internal val _state = MutableStateFlow(EditMineUiState())
    val state: StateFlow<EditMineUiState> = _state.asStateFlow()
    /** The name the screen's actions and loader write the state under. */
    val mutableState: MutableStateFlow<EditMineUiState> get() = _state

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

    /** A preference chip's tap: that preference's selection flips; an unknown id changes nothing. */
    fun toggleNewsLike(preference: InterestPreference) {
        _state.value = _state.value.copy(interestPreference = _state.value.interestPreference.map { if (it.id == preference.id) it.withSelected(!it.isSelected) else it })
    }

    fun updateSex(sex: String) {
        // Only sex is replaced; copy keeps the other mineInfo fields.
        _state.value = _state.value.copy(mineInfo = _state.value.mineInfo.copy(sex = sex))
    }

    /** Loads the member's profile and the preference list, side by side. */
    fun loadUserInfo() {
        viewModelScope.launch { EditMineLoader(this@EditMineViewModel).loadCurrent() }
        viewModelScope.launch { EditMineLoader(this@EditMineViewModel).loadInterests() }
    }

    /** A name over 20 characters is dropped entirely. */
    fun onNicknameChange(name: String) {
        if (name.length <= 20) _state.value = _state.value.copy(mineInfo = _state.value.mineInfo.copy(name = name))
    }

    /** An introduction over 50 characters is ignored, not truncated. */
    fun onIntroChange(text: String) {
        if (text.length <= 50) _state.value = _state.value.copy(mineInfo = _state.value.mineInfo.copy(introduction = text))
    }

    /** A tag chip's delete: the tag leaves the chips and its preference is no longer selected. */
    fun removeTag(index: Int) {
        val tag = _state.value.tags[index]
        removeInterest(tag.id)
        _state.value = _state.value.copy(tags = _state.value.tags - tag)
    }

    fun handleEvent(event: EditMineEvent) {
        when (event) {
            // The save outlives the page, which is left as it is sent.
            EditMineEvent.Save -> GlobalScope.launch {
                val info = _state.value.mineInfo
                repository.editMine(
                    EditMineParams(
                        id = info.id, name = info.name, sex = info.sex, introduction = info.introduction,
                        headImg = info.headImg, likePreferencesList = _state.value.tags.toMutableList(),
                    )
                )
            }
        }
    }
}
