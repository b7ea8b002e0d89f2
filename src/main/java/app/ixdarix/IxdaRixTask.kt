/*
 * Runs one of two suspend actions for a tone id against the view model: mode 0 loads the tone's
 * saved configuration into the UI state, and any other mode plays the tone's audio preview.
 * Loading writes speed and pitch first, then replaces the selected voices with either one standard
 * voice or the list of weighted fusion voices. Both paths catch their own exceptions, so run does
 * not throw from the API call or the player. A failure after the first write leaves speed and
 * pitch updated but the voices unchanged.
 */
package app.ixdarix

import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.GetToneConfigDetailRequest
import com.dalmeren.phantombox.model.GetToneConfigDetailResult
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.utils.playAudio

class IxdaRixTask(private val mode: Int, private val viewModel: IxdaRixViewModel, private val toneId: String) {
    suspend fun run() {
        when (mode) {
            0 -> {
                fetchToneConfig()
            }

            else -> {
                playPreview()
            }
        }
    }

    private suspend fun fetchToneConfig() {
        val uiStateFlow = viewModel.mutableUiState
        try {
            val response: GetToneConfigDetailResult =
                viewModel.repository.ixdaRixApi.getToneConfigDetail(GetToneConfigDetailRequest(toneId))
            val uiState = uiStateFlow.value
            val speed = response.speed
            val fusionVoices = response.timbre_weights
            uiStateFlow.value = uiState.copy(speed = speed, pitch = response.pitch.toInt())
            val standardId = response.voice_id
            val standardName = response.name
            // A non-empty voice_id takes priority over any timbre weights: it becomes the only
            // selection at weight 100, and the weights are ignored.
            if (standardId != null && standardId.length != 0) {
                val i = 100
                val standardVoiceFile = VoiceFile(
                    standardId,
                    "",
                    standardName ?: "",
                    "",
                    emptyList(),
                    false
                )
                // Reads the flow's current value instead of uiState, so the speed and pitch just
                // written are kept.
                uiStateFlow.value = uiStateFlow.value.copy(selectedVoices = listOf(SelectedVoice(standardVoiceFile, i)))
                return
            }

            // Null or empty weights clear the selection instead of keeping the previous one.
            if (fusionVoices == null || fusionVoices.isEmpty()) {
                uiStateFlow.value = uiStateFlow.value.copy(selectedVoices = emptyList())
                return
            }

            val selection: MutableList<SelectedVoice> = mutableListOf()
            for (it in fusionVoices) {
                val fusionVoiceFile = VoiceFile(
                    it.voice_id,
                    "",
                    it.name,
                    "",
                    emptyList(),
                    false
                )
                val fusionVoiceSelection = SelectedVoice(
                    fusionVoiceFile,
                    it.weight
                )
                selection.add(fusionVoiceSelection)
            }

            uiStateFlow.value = uiStateFlow.value.copy(selectedVoices = selection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun playPreview() {
        try {
            // stopPlayback runs on each value the flow emits. On an error, the message is printed
            // and playback is stopped as well.
            playAudio(toneId).collect { viewModel.stopPlayback() }
        } catch (e: Exception) {
            println("播放出错: ${e.message}")
            viewModel.stopPlayback()
        }
    }
}
