/*
 * Plays a spoken preview of the voices currently selected in the view model's UI state. The
 * selected ids, weights, speed and pitch form a key that is compared with the view model's
 * previewHandle. On a match the stored URL is reused; otherwise the repository synthesises a fixed
 * sentence and the cache is replaced. The resulting URL is written to state and then passed to
 * startPreview. An empty selection or any exception resets previewBool to false.
 */
package app.ixdarix

import com.dalmeren.phantombox.model.TimbreWeight
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel

class PreviewVoiceSuspendLambda(private val viewModel: IxdaRixViewModel) {
    suspend operator fun invoke() {
        val state = viewModel.mutableUiState
        try {
            val selected = state.value.selectedVoices
            if (selected.isEmpty()) {
                state.value = state.value.copy(previewBool = false)
                return
            }

            val speed = state.value.speed
            val pitch = state.value.pitch.toFloat()

            // A voice with no file still gets an entry (""), so ids stay index-aligned with the
            // weights list.
            val currentIds = selected.map { it.voiceFile?.id ?: "" }
            val currentWeights = selected.map { it.weight }

            // Reuse the last synthesized preview when nothing has changed since then
            val cached = viewModel.previewHandle
            // List equality depends on order, so selecting the same two voices in swapped order
            // misses the cache and synthesises again.
            val audioUrl = if (cached != null &&
                cached.url.isNotEmpty() &&
                cached.selectedVoiceIds == currentIds &&
                cached.weights == currentWeights &&
                cached.speed == speed &&
                cached.pitch == pitch
            ) {
                cached.url
            } else {
                // With several voices, the voice id is left empty and a weighted list is sent;
                // with one voice, its id is sent and the weight list is null.
                val url = if (selected.size > 1) {
                    val weights = selected.map { TimbreWeight(it.voiceFile?.id ?: "", it.weight) }
                    viewModel.repository.synthesizeVoice(
                        "认真给崽选声音，你真的太棒了！",
                        "",
                        weights,
                        speed,
                        pitch
                    )
                } else {
                    val id = selected[0].voiceFile?.id ?: ""
                    viewModel.repository.synthesizeVoice(
                        "认真给崽选声音，你真的太棒了！",
                        id,
                        null,
                        speed,
                        pitch
                    )
                }
                // The cache is replaced only after synthesis returns, so a failed call keeps the
                // previous entry.
                viewModel.previewHandle = PreviewCache(currentIds, currentWeights, speed, pitch, url)
                url
            }

            state.value = state.value.copy(previewUrl = audioUrl)
            viewModel.startPreview("preview", audioUrl, PreviewType.PREVIEW)
        } catch (e: Exception) {
            e.printStackTrace()
            state.value = state.value.copy(previewBool = false)
        }
    }
}
