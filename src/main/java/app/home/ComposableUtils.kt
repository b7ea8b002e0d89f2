package app.home

import app.membership.AudioPlayerActions

/**
 * What the chat's auto-read passes to the TTS player: the completion callback and the error
 * report, tagged with the code of the reply that failed (first reply or a later one).
 */
object ComposableUtils {
    enum class AppErrCode { AUDIO_AI_INIT_ERROR, AUDIO_AI_ERROR }

    /** The global audio player that speaks the replies, or null before the app has set it. */
    fun getTtsEngine() = AudioPlayerActions.audioPlayerModel

    fun handleTtsException(e: Exception, code: AppErrCode) {
        println("$code: ${e.message}")
    }
}
