/*
 * Saves a tone configuration through the repository and returns the string it produces, or an
 * empty string when the call throws, so callers must treat an empty result as failure.
 */
package app.ixdarix

import com.dalmeren.phantombox.model.TimbreWeight
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel

class SynthesizeVoiceTask(private val viewModel: IxdaRixViewModel, private val speakerId: String, private val text: String, private val utteranceStyle: String, private val emotion: List<TimbreWeight>, private val pitch: Float, private val speed: Float) {
    suspend fun run(): String {
        return try {
            val styleText = if (utteranceStyle.isNotEmpty()) utteranceStyle else ""
            viewModel.repository.saveToneConfig(speakerId, text, styleText, emotion, pitch, speed)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
