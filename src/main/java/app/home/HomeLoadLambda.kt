/*
 * Loads the chat work for the current input and rebuilds the home screen's page list from it. It
 * sets the loading flag, fetches with getChat and maps the result, if any, into a single PageItem.
 * That item's dialogue starts with either the opening remark or the last message. For that item it
 * then manages audio, shows an update-prompt dialog when needed and records a tracking event,
 * before writing the final state. Any exception only clears the loading flag, so the previous page
 * items stay in place.
 */
package app.home

import app.home.ui.HomeActionLambda3
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.dalmeren.phantombox.screens.home.HomeViewModel
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import app.utils.TimeUtils

class HomeLoadLambda(val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setUiState(viewModel.getUiState().copy(isLoading = true))
        try {
            val workInfo = viewModel.repository.homeApi.getChat(viewModel.inputState.value)
            // listOfNotNull turns a null result into an empty list, which later yields the default
            // primary color and hasMoreData false.
            val pageItems = listOfNotNull(workInfo).map { home ->
                val dialogues = ArrayList<DialogueContentUiState>()
                val openingRemark = home.openingRemarks
                val lastMessageId = home.latestMsgContentId
                if (openingRemark.length > 0) {
                    // The opening-remark entry gets the current epoch milliseconds as its id.
                    val id = Clock.System.now().toEpochMilliseconds().toString()
                    dialogues.add(
                        DialogueContentUiState(id, home.name, home.openingRemarks, home.openingRemarks, true, true)
                    )
                }
                // There is no history when the last message id is missing or "0".
                val noHistory = lastMessageId == null || lastMessageId.length == 0 || lastMessageId == "0"
                // When history exists, the last message replaces the opening remark. For example,
                // a latestMsgContentId of "0" keeps the opening remark as the only entry.
                if (!noHistory) {
                    dialogues.clear()
                    dialogues.add(
                        DialogueContentUiState(lastMessageId, home.name, home.lastMsgContent, home.lastMsgContent, true)
                    )
                }
                val themeColor = TimeUtils.parseColor(home.themeColor)
                // The cover URL is the head image URL plus a resize query; the unmodified URL is
                // still passed separately.
                val coverUrl = home.headImgUrl + "?x-oss-process=image/resize,p_50"
                val author = "@" + home.authorName
                // Arguments are positional; workType is passed in two slots and tags starts empty.
                PageItem(
                    home.workId, home.workType, "work", home.name, themeColor, home.backgroundMusicUrl,
                    home.headImgUrl, coverUrl, home.description, home.openingRemarks, home.lastMsgContent, author,
                    home.workType, emptyList(), home.likeCount, home.isLike, home.commentCount, dialogues, home.modeId,
                    home.sessionId, noHistory, home.needUpdatePrompt, home.openingRemarksVoiceUrl, home.characterToneId
                )
            }
            if (pageItems.isNotEmpty()) {
                val first = pageItems.first()
                // Any auto-play is stopped before background music resumes; music resumes only for
                // a non-empty URL.
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                val backgroundMusicUrl = first.backgroundMusicUrl
                val voiceUrl = first.openingRemarksVoiceUrl
                if (backgroundMusicUrl.length > 0) {
                    AudioPlayerActions.resume(first.backgroundMusicUrl, AudioErrorLogger(5))
                }
                // Current playback is stopped first. The opening voice then plays only when its
                // URL and the opening remarks are non-empty and there is no last message content.
                AudioPlayerActions.audioPlayerModel?.stopPlayback()
                if (voiceUrl.length > 0 && first.openingRemarks.length > 0 && first.lastMsgContent.length == 0) {
                    AudioPlayerActions.play(voiceUrl, AudioErrorLogger(6))
                }
                // showUpdate comes from needUpdatePrompt. Cancel reloads the session through
                // ButtonActionHandler mode 0, while confirm runs HomeActionLambda3 with code 4.
                if (first.showUpdate) {
                    val builder = AnnotatedString.Builder()
                    builder.append("作者更新了设定，你可以选择是否更新（历史记录均会保存）")
                    WindowDialogs.showMyGlobalWindow(
                        "崽在提醒", builder.toAnnotatedString(), 200, 0,
                        cancelText = "使用旧版", onCancel = { ButtonActionHandler(viewModel, first, 0)("button") },
                        confirmText = "立即更新", onConfirm = { HomeActionLambda3(viewModel, first, 4).invoke() }
                    )
                }
                println("埋点 HomeViewModel 点击了作品3")
                viewModel.trackWorkEvent(first.id, first.name)
            }
            val state = viewModel.getUiState()
            // A single fetch yields at most one item, so this is false here; it turns true only at
            // 10 or more items.
            val hasMoreData = pageItems.size >= 10
            val firstItem = pageItems.firstOrNull()
            // The primary color comes from the first item's color or a fixed fallback, and paging
            // restarts at page 0.
            viewModel.setUiState(
                state.copy(
                    primaryColor = firstItem?.backgroundColor ?: Color(4283001748L),
                    isLoading = false,
                    currentPage = 0,
                    hasMoreData = hasMoreData,
                    pageItems = pageItems
                )
            )
        } catch (e: Exception) {
            // Errors from the fetch or the mapping leave pageItems unchanged and only end the
            // loading state.
            viewModel.setUiState(viewModel.getUiState().copy(isLoading = false))
        }
    }
}
