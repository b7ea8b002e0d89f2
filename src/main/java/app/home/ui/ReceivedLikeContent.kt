/*
 * Selects a two-argument action on HomeViewModel by the integer kind. Kind 0 has no statements and
 * returns Unit. Any other kind treats the first argument as a page index and the second as a flag.
 * It resets search and collapse state and records the index. When the index falls inside
 * pageItems, it applies that item's background color, switches background music and the opening
 * voice, and may open an update dialog.
 */
package app.home.ui

import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewModelScope
import app.home.AudioErrorLogger
import app.home.ButtonActionHandler
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.launch

/**
 * 按 kind 分派的双参数回调集合。
 */
class ReceivedLikeContent(val viewModel: HomeViewModel, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Returns Unit for every kind. Arguments of other types fail at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // fetchUploadResult stands nowhere under any name:
                // val id = p1 as String
                // viewModel.viewModelScope.launch {
                //     viewModel.fetchUploadResult(id)
                // }
            }
            else -> {
                val value = p1 as Int
                val uiState = p2 as Boolean
                // These resets run before any bounds check, so even an out-of-range index is still
                // stored through setCount.
                viewModel.setSearchQuery("")
                viewModel.setCollapsed(false)
                viewModel.setCount(value)
                viewModel.setRecording(true)
                // setSidebarVisible stands nowhere under any name: viewModel.setSidebarVisible(false)
                if (uiState && value in viewModel.uiState.pageItems.indices && viewModel.uiState.pageItems[value].dataType == "work") {
                    val workId = viewModel.uiState.pageItems[value].id
                    // trackWork stands nowhere under any name: viewModel.viewModelScope.launch { viewModel.trackWork(workId) }.also {
                        println("埋点 HomeScreen 点击了作品4")
                        // The id and work type are read again from pageItems at the same index for
                        // the tracking event.
                        viewModel.trackWorkEvent(
                            workId = viewModel.uiState.pageItems[value].id,
                            workType = viewModel.uiState.pageItems[value].workType,
                        )
                    // }
                }
                // This is the same range test as the indices check above. It guards every
                // pageItems access in this block.
                if (value >= 0 && value < viewModel.uiState.pageItems.size) {
                    val data = viewModel.uiState.pageItems[value]
                    val backgroundColor = data.backgroundColor
                    val openingRemarksVoiceUrl = data.openingRemarksVoiceUrl
                    val backgroundMusicUrl = data.backgroundMusicUrl
                    viewModel.setUiState(viewModel.uiState.copy(backgroundColor = backgroundColor))
                    // audioPlayerModel may be null. In that case both stop calls are skipped by
                    // the safe calls, but resume and play are still called on AudioPlayerActions.
                    AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                    // An empty background-music url skips the resume call.
                    if (backgroundMusicUrl.isNotEmpty()) {
                        AudioPlayerActions.resume(backgroundMusicUrl, AudioErrorLogger(29))
                    }
                    AudioPlayerActions.audioPlayerModel?.stopPlayback()
                    // The opening voice plays only when the item has both a voice url and opening
                    // remarks, and lastMsgContent is empty.
                    if (openingRemarksVoiceUrl.isNotEmpty() && data.openingRemarks.isNotEmpty() && data.lastMsgContent.isEmpty()) {
                        AudioPlayerActions.play(openingRemarksVoiceUrl, AudioErrorLogger(0))
                    }
                    // Passes true when the item has no sessionId.
                    viewModel.updateCurrentStatus(data.sessionId.isEmpty())
                    // The dialog handlers are built only when a button is tapped. Cancel invokes
                    // ButtonActionHandler code 6 with "button", and confirm invokes
                    // HomeActionLambda3 code 2, both bound to this item.
                    if (data.showUpdate) {
                        WindowDialogs.showMyGlobalWindow(
                            title = "崽在提醒",
                            message = buildAnnotatedString {
                                append("作者更新了设定，你可以选择是否更新（历史记录均会保存）")
                            },
                            progress = 200, maxProgress = 0,
                            cancelText = "使用旧版",
                            onCancel = { ButtonActionHandler(
                                viewModel,
                                data,
                                6,
                            )("button") },
                            confirmText = "立即更新",
                            onConfirm = { HomeActionLambda3(viewModel, data, 2).invoke() },
                        )
                    }
                }
            }
        }
        // Kind 0 and the index path both end here with Unit.
        return Unit
    }
}
