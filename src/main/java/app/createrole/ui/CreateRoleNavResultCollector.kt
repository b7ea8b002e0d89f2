/*
 * Turns a navigation result string into CreateRoleViewModel updates, with mode choosing how the
 * string is read: a narrator voice from one of three sources, a display name, background music
 * from two sources, or an agreement flag. Each branch decodes JSON where needed and pushes the
 * values into the view model. It also records which savedStateHandle key held the result. That key
 * is then removed from the current back stack entry's saved state, so the same result is not
 * handled twice.
 */
package app.createrole.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.createRole.NarratorVoice
import com.dalmeren.phantombox.screens.mySound.MySoundState
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchItemData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * mode is fixed per instance; 0 to 5 each pick a result type, and any other value is treated as an
 * agreement result.
 */
class CreateRoleNavResultCollector(
    val viewModel: CreateRoleViewModel,
    val navController: NavController,
    val mode: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Stays null when a mode 0 to 5 value is empty, so an empty emission leaves the saved
        // state untouched.
        var keyToRemove: String? = null

        // Each mode handles the result of a different destination
        when (mode) {
            0 -> if (value.isNotEmpty()) {
                // ignoreUnknownKeys lets the payload carry fields VoiceFile does not declare; a
                // malformed string throws from decodeFromString, and the key removal below is then
                // skipped.
                val json = Json { ignoreUnknownKeys = true }
                val jsonValue = json.decodeFromString<VoiceFile>(value)
                val narratorVoice = NarratorVoice(jsonValue.id, jsonValue.name)
                viewModel.setNarratorVoice(narratorVoice)
                // Picking a narrator voice clears the display name, and mode 3 does the reverse,
                // so the latest pick replaces the other.
                viewModel.setDisplayName(null)
                viewModel.setVoiceSource("音色广场")
                keyToRemove = "selectVoice"
            }

            1 -> if (value.isNotEmpty()) {
                val json = Json { ignoreUnknownKeys = true }
                val jsonValue2 = json.decodeFromString<MySoundState>(value)
                val narratorVoice = NarratorVoice(jsonValue2.id, jsonValue2.name)
                viewModel.setNarratorVoice(narratorVoice)
                viewModel.setDisplayName(null)
                viewModel.setVoiceSource("我的音色")
                keyToRemove = "selectMySound"
            }

            2 -> if (value.isNotEmpty()) {
                val json = Json { ignoreUnknownKeys = true }
                val jsonValue3 = json.decodeFromString<List<SearchItem>>(value)
                // Only the first search result is used; any further items are ignored.
                val item = jsonValue3.firstOrNull()
                if (item != null) {
                    // If the item holds anything other than VoiceData, the safe cast yields null
                    // and the view model is left as it was, yet the key below is still removed.
                    val customData = item.data as? SearchItemData.VoiceData
                    val nestedVoiceFile = customData?.voiceFile
                    if (nestedVoiceFile != null) {
                        val narratorVoice = NarratorVoice(nestedVoiceFile.id, nestedVoiceFile.name)
                        viewModel.setNarratorVoice(narratorVoice)
                        viewModel.setDisplayName(null)
                        viewModel.setVoiceSource("音色广场")
                    }
                }
                keyToRemove = "SelectVoice"
            }

            3 -> if (value.isNotEmpty()) {
                // Here the raw string itself is the display name, with no JSON decoding.
                viewModel.setDisplayName(value)
                viewModel.setNarratorVoice(null)
                viewModel.setVoiceSource("捏声音")
                keyToRemove = "selectIxdaRix"
            }

            4 -> if (value.isNotEmpty()) {
                val json = Json { ignoreUnknownKeys = true }
                val jsonValue4 = json.decodeFromString<MusicFile>(value)
                val id = jsonValue4.id
                val url = jsonValue4.url
                val name = jsonValue4.name

                val createRoleFile = CreateRoleFile(id, url, name)
                viewModel.setBackgroundMusic(createRoleFile)
                keyToRemove = "selectMusic"
            }

            5 -> if (value.isNotEmpty()) {
                val json = Json { ignoreUnknownKeys = true }
                val jsonValue5 = json.decodeFromString<List<SearchItem>>(value)
                val item = jsonValue5.firstOrNull()
                if (item != null) {
                    val customData = item.data as? SearchItemData.MusicData
                    val nestedMusicFile = customData?.musicFile
                    if (nestedMusicFile != null) {
                        val id = nestedMusicFile.id
                        val name = nestedMusicFile.name
                        val url = nestedMusicFile.url

                        val createRoleFile = CreateRoleFile(id, url, name)
                        viewModel.setBackgroundMusic(createRoleFile)
                    }
                }
                keyToRemove = "BackgroundMusic"
            }

            else -> {
                // The value names which agreement was completed, for example "realNameVerified"
                // calls setRealNameVerified(true); any other string changes nothing, but
                // agreementKey is removed either way.
                when (value) {
                    "creatorIncentivePlanSigned" -> viewModel.creatorIncentivePlanSigned.value = true
                    "realNameVerified" -> viewModel.setRealNameVerified(true)
                    "originalDeclarationSigned" -> viewModel.originalDeclarationSigned.value = true
                }
                keyToRemove = "agreementKey"
            }
        }

        if (keyToRemove != null) {
            // Only the current entry's handle is cleared; with no current entry, nothing is
            // removed.
            val backStackEntry = navController.currentBackStackEntry
            backStackEntry?.savedStateHandle?.remove<String>(keyToRemove)
        }
    }
}
