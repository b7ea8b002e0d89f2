/*
 * Applies one view-model edit chosen by caseIndex: 0 toggles a SelectedVoice, 1 sets speed from a
 * Float, and any other index sets pitch from an Int.
 */
package app.ixdarix

import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel

class VoiceSelectionLambda(
    private val viewModel: IxdaRixViewModel,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> viewModel.toggleSelectedVoice(p1 as SelectedVoice)
        1 -> viewModel.run {
            val speed = p1 as Float
            // Speed and pitch edits stop playback and blank previewUrl in the same state copy; a
            // p1 of another type throws ClassCastException.
            stopPlayback()
            mutableUiState.value = mutableUiState.value.copy(speed = speed, previewUrl = "")
        }
        else -> viewModel.run {
            val pitch = p1 as Int
            stopPlayback()
            mutableUiState.value = mutableUiState.value.copy(pitch = pitch, previewUrl = "")
        }
    }
}
