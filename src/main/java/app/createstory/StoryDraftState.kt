package app.createstory

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.NarratorVoice

/** The story being written: its sections, title, linked roles, tags and types, and its settings. */
data class StoryDraftState(
    val sections: List<CreateStorySection> = emptyList(),
    val title: String? = "",
    val roles: List<CreateStoryRole> = emptyList(),
    val tags: List<CreatePersonLabel> = emptyList(),
    val characterTypes: List<String> = emptyList(),
    val isSigned: Boolean = false,
    val allowComments: Boolean = false,
    val voiceSource: String = "",
    val narratorVoice: NarratorVoice? = null,
    val autoSave: Boolean? = null,
)
