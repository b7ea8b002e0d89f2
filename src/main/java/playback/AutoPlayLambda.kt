package playback

import app.home.ComposableUtils
import app.membership.AudioPlayerActions
import com.dalmeren.phantombox.model.ChatContinueResponse
import com.dalmeren.phantombox.model.ChatRegenerateResponse
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reads a continued (kind 1) or regenerated (kind 2) reply aloud, as TypingStreamLambda does for a
 * sent message: brackets are stripped, and nothing is spoken for empty text or a page without a
 * mode id.
 */
class AutoPlayLambda(
    private val text: String,
    private val viewModel: HomeViewModel,
    private val response: Any,
    private val workId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messageId = when (response) {
            is ChatContinueResponse -> response.data.originalMsg.id
            is ChatRegenerateResponse -> response.data.originalMsg.id
            else -> return
        }
        val errCode = if (kind == 0) ComposableUtils.AppErrCode.AUDIO_AI_INIT_ERROR
        else ComposableUtils.AppErrCode.AUDIO_AI_ERROR
        if (text.isNotEmpty() && viewModel.getCurrentItemId().isNotEmpty()) {
            AudioPlayerActions.speakMessage(
                messageId, HomeViewModel.stripParentheses(text), viewModel.getCurrentItemId(), workId,
                { ComposableUtils.getTtsEngine() }, { e -> ComposableUtils.handleTtsException(e, errCode) }
            )
        }
    }
}
