/*
 * Keeps a story draft in one StateFlow and edits it through small methods, each of which copies
 * the current StoryDraftState with one field changed and assigns the copy back, so collectors of
 * uiState get a new value for every edit. The Compose state holders below can be read from outside
 * but set only inside this class.
 */
package com.dalmeren.phantombox.screens.createStory

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.createstory.CreateStorySection
import app.createstory.StoryDraftState
import app.repository.StoryCreateRepository
import com.dalmeren.phantombox.screens.createRole.NarratorVoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateStoryViewModel(val createStoryRepository: StoryCreateRepository) : ViewModel() {
    /**
     * The draft starts empty: no sections, blank strings, both flags false and no narrator voice
     * chosen.
     */
    // The page's pieces write the draft directly (StoryStateUpdater, SavedStateValueCollector).
    internal val mutableUiState = MutableStateFlow(
        StoryDraftState(
            emptyList(), "", emptyList(), emptyList(), emptyList(),
            false, false, "", null, null
        )
    )
    /**
     * Read-only view of the draft for the screen; every write goes through mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()

    var isPreviewing = mutableStateOf(false)
        private set

    var sectionList = mutableStateOf<List<CreateStorySection>>(emptyList())
        private set

    var voiceOptions = mutableStateOf<List<NarratorVoice>>(emptyList())
        private set

    var isSubmitting = mutableStateOf(false)
        private set

    var isDraftSaved = mutableStateOf(false)
        private set

    init {
        viewModelScope.launch {
        }
    }

    /**
     * The position is used directly as a list index: with sections [A], position 1 gives [A, new]
     * and 0 gives [new, A]; a negative or too-large position appends at the end.
     */
    fun addSection(sectione: CreateStorySection, insertAfterPosition: Int) {
        // A copy, so the list held by the current state is never changed in place.
        val currentSections = mutableUiState.value.sections.toMutableList()
        // With an empty list nothing is flagged, and the new section's own flag is left as passed
        // in.
        if (currentSections.size == 1) {
            // The existing section is no longer the only one
            currentSections[0] = currentSections[0].copy(isOnlySection = false)
        }
        if (insertAfterPosition >= 0 && insertAfterPosition <= currentSections.size) {
            currentSections.add(insertAfterPosition, sectione)
        } else {
            currentSections.add(sectione)
        }
        // Assigning a new copy emits the updated draft to uiState collectors.
        mutableUiState.value = mutableUiState.value.copy(sections = currentSections)
    }

    fun setTitle(title: String?) {
        mutableUiState.value = mutableUiState.value.copy(title = title)
    }

    fun setAutoSave(enabled: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(autoSave = enabled)
    }

    fun setAllowComments(enabled: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(allowComments = enabled)
    }

    fun setVoiceSource(voiceSource: String) {
        mutableUiState.value = mutableUiState.value.copy(voiceSource = voiceSource)
    }

    /**
     * Passing null clears the chosen voice.
     */
    fun selectNarratorVoice(narratorVoice: NarratorVoice?) {
        mutableUiState.value = mutableUiState.value.copy(narratorVoice = narratorVoice)
    }
}
