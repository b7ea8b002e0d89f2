/*
 * Applies results that other screens leave in the current back-stack entry's saved state to the
 * create-story view model. SavedStateWatcher picks a key by the what code and feeds that key's
 * StateFlow into emit. The same code then picks how the string is read: as a voice, a sound, a
 * search-result list, a plain title, a role list or an agreement token. Branches 0 to 4 skip the
 * empty default, update the view model, then remove their key. The what code must match in both
 * classes, or the key removed differs from the key watched.
 */
package app.createstory

import androidx.navigation.NavController
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.screens.createRole.NarratorVoice
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundState
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchItemData
import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Each of the values 0 to 4 owns one key, and any other value is handled as an agreement result.
 */
class SavedStateValueCollector(private val viewModel: CreateStoryViewModel, private val navController: NavController, private val what: Int) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        if (this.what == 0) {
            // A non-String value throws ClassCastException here; the empty string is the default
            // the watcher gives getStateFlow, so it means no result yet.
            val selectedVoiceJson = value as String
            if (selectedVoiceJson.isNotEmpty()) {
                // A decode failure throws out of emit and ends the collection; unknown JSON keys
                // are ignored.
                val json = Json { ignoreUnknownKeys = true }
                val voiceFile = json.decodeFromString(VoiceFile.serializer(), selectedVoiceJson)
                this.viewModel.selectNarratorVoice(NarratorVoice(voiceFile.id, voiceFile.name))
                // Choosing a voice clears the title, the reverse of branch 3, so only one of the
                // two is set.
                this.viewModel.setTitle(null)
                this.viewModel.setVoiceSource("音色广场")
                this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("selectVoice")
                return
            }
            return
        }
        if (this.what == 1) {
            val selectedSoundJson = value as String
            if (!(selectedSoundJson.isNotEmpty())) {
                return
            }

            val json2 = Json { ignoreUnknownKeys = true }
            val voiceFile2 = json2.decodeFromString(MySoundState.serializer(), selectedSoundJson)
            this.viewModel.selectNarratorVoice(NarratorVoice(voiceFile2.id, voiceFile2.name))
            this.viewModel.setTitle(null)
            this.viewModel.setVoiceSource("我的音色")
            this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("selectMySound")
        } else if (this.what == 2) {
            val selectedVoiceJson2 = value as String
            if (!(selectedVoiceJson2.isNotEmpty())) {
                return
            }

            val json3 = Json { ignoreUnknownKeys = true }
            // Only the first search item is used; an empty list gives null and nothing is
            // selected.
            val firstOrNull = json3.decodeFromString(ListSerializer(SearchItem.serializer()), selectedVoiceJson2).firstOrNull()
            if (firstOrNull != null) {
                val voiceData = firstOrNull.data as? SearchItemData.VoiceData
                val voiceFile3 = if (voiceData != null) voiceData.voiceFile else null
                if (voiceFile3 != null) {
                    this.viewModel.selectNarratorVoice(NarratorVoice(voiceFile3.id, voiceFile3.name))
                    this.viewModel.setTitle(null)
                    this.viewModel.setVoiceSource("音色广场")
                }
            }
            // Runs even when the first item is not voice data, so such a result is dropped; this
            // key differs from branch 0's only in letter case.
            this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("SelectVoice")
        } else if (this.what == 3) {
            val selectedSoundJson2 = value as String
            if (!(selectedSoundJson2.isNotEmpty())) {
                return
            }

            // Here the raw string itself becomes the title and the narrator voice is cleared.
            this.viewModel.setTitle(selectedSoundJson2)
            this.viewModel.selectNarratorVoice(null)
            this.viewModel.setVoiceSource("捏声音")
            this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("selectIxdaRix")
        } else if (this.what == 4) {
            val selectedRoleJson = value as String
            if (selectedRoleJson.isNotEmpty()) {
                val json4 = Json { ignoreUnknownKeys = true }
                val selectedRoles = json4.decodeFromString(ListSerializer(SelectedRoleData.serializer()), selectedRoleJson)
                val roles = selectedRoles.map { CreateStoryRole(it.id, it.avatar, it.name, it.isAuthor) }
                val mutableList = this.viewModel.mutableUiState.value.roles.toMutableList()
                // Example: existing ids a and b with incoming b and c gives a, b, c; two incoming
                // roles sharing a new id are both kept, since the set holds only existing ids.
                val map = mutableList.map { it.id }.toSet()
                // Only roles whose id is not already in the story are appended
                mutableList.addAll(roles.filter { !map.contains(it.id) })
                val mutableUiState = this.viewModel.mutableUiState
                // Assigning a copy rather than changing the old list in place lets the StateFlow
                // see a new value and emit it.
                mutableUiState.value = mutableUiState.value.copy(roles = mutableList)
                this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("selectedRoleJson")
            } else {
                return
            }
        } else {
            val result = value as String
            val hashCode = result.hashCode()
            // Each hash test is paired with an exact equals check, so only the exact token
            // triggers an action; any other string just falls through to the key removal.
            if (hashCode != -1664994396) {
                if (hashCode != 741130085) {
                    if (hashCode == -321031375 && result.equals("realNameVerified")) {
                        this.viewModel.setAutoSave(true)
                    }
                } else if (result.equals("originalDeclarationSigned")) {
                    this.viewModel.isDraftSaved.value = true
                }
            } else if (result.equals("creatorIncentivePlanSigned")) {
                this.viewModel.isSubmitting.value = true
            }
            // Unlike the other branches, this removal also runs for the empty default.
            this.navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("agreementKey")
        }
    }
}
