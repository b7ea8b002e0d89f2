/*
 * Reloads the home feed from the first page and replaces the shown list, then starts side effects
 * for the first work. It marks the state as refreshing and requests skip 0 and take 10 with an
 * empty cursor. It saves the new cursor and empty flag, and maps each work into a PageItem by the
 * same opened/unopened rule as the load-more path. Before publishing, it stops current audio, may
 * start music and opening-remarks voice, may show the update dialog, and reports exposure and
 * tracking for the first item. finish then writes the list, page reset and background colour in
 * one state update.
 */
package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.home.ui.HomeActionLambda3
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.datetime.Clock
import app.utils.TimeUtils
import kotlin.coroutines.cancellation.CancellationException

class HomeRefreshLambda(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        val apiHome = viewModel.repository
        viewModel.setUiState(
            viewModel.getUiState().copy(
                isRefreshing = true,
            )
        )

        // The snapshot is taken after isRefreshing is set. The catch restores its cursor and empty
        // flag and leaves the old pageItems in place.
        val previousState = viewModel.getUiState()
        try {
            val teenagerMode = apiHome.isTeenagerMode()
            // A zero score and an empty lastWorkID start from the top, unlike load-more, which
            // passes the stored cursor.
            val result = apiHome.homeApi.getHomeWorkList(
                skip = 0,
                take = 10,
                lastScore = 0.0,
                lastWorkID = "",
                teenager = teenagerMode
            )

            viewModel.setUiState(
                viewModel.getUiState().copy(
                    lastWorkID = result.lastWorkID,
                    lastScore = result.lastScore
                )
            )

            val resultList = result.workList
            // isEmptyState is set from the raw response before mapping, ahead of the list itself,
            // which finish publishes later.
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    isEmptyState = resultList.isEmpty(),
                ),
            )
            val pageList = resultList.map { workListItem ->
                val rightTagList = mutableListOf<DialogueContentUiState>()

                val openingRemarks = workListItem.openingRemarks
                val latestmsgcontentid = workListItem.latestMsgContentId
                if (openingRemarks.isNotEmpty()) {
                    // The same id rule as load-more applies: epoch milliseconds serve as the id of
                    // the opening-remarks bubble.
                    val time = Clock.System.now().toEpochMilliseconds().toString()
                    rightTagList.add(
                        DialogueContentUiState(
                            content = openingRemarks,
                            name = workListItem.name,
                            id = time,
                            allContent = openingRemarks,
                            isLeft = true,
                            isIntroduction = true,
                        )
                    )
                }
                // Null, empty or "0" means no message yet, and showIntroduce follows this flag.
                val isWeiKai = latestmsgcontentid.isNullOrEmpty() || latestmsgcontentid == "0"

                val lastMsg = workListItem.lastMsgContent

                if (!isWeiKai) {  //已开
                    rightTagList.clear()
                    rightTagList.add(
                        DialogueContentUiState(
                            content = lastMsg,
                            name = workListItem.name,
                            id = workListItem.latestMsgContentId,
                            allContent = lastMsg,
                            isLeft = true,
                        )
                    )
                }

                PageItem(
                    id = workListItem.workId,//作品Id
                    workType = workListItem.workType,//作品类型
                    dataType = "work",
                    name = workListItem.name,//作品名称
                    backgroundColor = TimeUtils.parseColor(workListItem.themeColor),
                    backgroundMusicUrl = workListItem.backgroundMusicUrl, //背景音乐
                    bgImage = workListItem.backgroundImgUrl,  //背景图
                    fullAvatar = workListItem.headImgUrl,
                    avatar = workListItem.headImgUrl + "?x-oss-process=image/resize,p_50",//作品详情中用户的头像
                    openingRemarks = workListItem.openingRemarks, //开场白
                    lastMsgContent = workListItem.lastMsgContent, //最后一条消息

                    authorName = "@" + workListItem.authorName,//作者名称
                    authorAvatar = "",
                    roles = emptyList(),//展示的内容列表 (对话框)
                    introduction = workListItem.description,//作品描述 (类型)
                    type = workListItem.workType, //作品类型
                    like = workListItem.likeCount, //点赞数量
                    isLike = workListItem.isLike, //是否点赞
                    comment = workListItem.commentCount,
                    dialogueContentItems = rightTagList, //右侧标签盒子列表
                    modeId = workListItem.modeId,  //聊天模式
                    sessionId = workListItem.sessionId,  //聊天通道
                    showUpdate = workListItem.needUpdatePrompt,  //作品是否需要更新
                    showComment = false,
                    openingRemarksVoiceUrl = workListItem.openingRemarksVoiceUrl, //作品开场白语音的Url
                    characterToneId = workListItem.characterToneId, //音色id
                    showIntroduce = isWeiKai, //信件
                )
            }


            // Audio from the previous list is stopped before the new first item may start its own.
            AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
            AudioPlayerActions.audioPlayerModel?.stopPlayback()

            // With no works, finish publishes an empty list and the fallback background, and
            // nothing is played, shown or reported.
            if (pageList.isNullOrEmpty()) {
                finish(pageList)
                return
            }

            val firstPage = pageList.first()
            val firstPageDesc = firstPage.backgroundMusicUrl
            val playUrl = firstPage.openingRemarksVoiceUrl
            // Background music starts whenever the first item has a music URL, independent of the
            // voice check below.
            if (firstPageDesc.isNotEmpty()) {
                AudioPlayerActions.resume(
                    firstPageDesc,
                    AudioErrorLogger(5)
                )
            }
            if (playUrl.isNotEmpty()) {
                // The opening voice plays only for a work with opening remarks and no last
                // message. For example, remarks "hi" with lastMsgContent "" plays, while any
                // non-empty lastMsgContent skips it.
                if (firstPage.openingRemarks.isNotEmpty() && firstPage.lastMsgContent.isEmpty())
                    AudioPlayerActions.play(
                        playUrl,
                        AudioErrorLogger(0)
                    )
            }
            if (firstPage.showUpdate) {
                val subParts = "作者更新了设定，你可以选择是否更新（历史记录均会保存）"
                val title = AnnotatedString.Builder().apply {
                    append(subParts)
                }
                val titles = title.toAnnotatedString()
                // Cancel runs ButtonActionHandler in mode 2 with "button", and confirm runs
                // HomeActionLambda3 with 8, both for the first page.
                WindowDialogs.showMyGlobalWindow(
                    title = "崽在提醒",
                    message = titles,
                    progress = 200, maxProgress = 0,
                    cancelText = "使用旧版",
                    onCancel = { ButtonActionHandler(
                        viewModel = viewModel,
                        pageItem = firstPage,
                        mode = 2,
                    )("button") }, confirmText = "立即更新",
                    onConfirm = { HomeActionLambda3(viewModel, firstPage, 8).invoke() }
                )
            }

            val userId = apiHome.userId

            // The exposure report is sent only with a non-empty user id, while the tracking event
            // below runs either way.
            if (!userId.isNullOrEmpty()) {
                apiHome.homeApi.recordWorkExposure(apiHome.userId!!, firstPage.id)
            }
            println("埋点 HomeViewModel 点击了作品1")
            viewModel.trackWorkEvent(firstPage.id, firstPage.name)

            // The new list is published last, after the report call returns. If anything above
            // throws, the catch clears isRefreshing and puts back the earlier cursor and isEmpty,
            // so they match the old items that stay.
            // On the first login the interest survey goes in front, when a token is there; the
            // flag is cleared only then (the older feed loader's rule).
            if (apiHome.isFirstLogin() && apiHome.loadHome() != null) {
                viewModel.storage.putBoolean("isFirstLogin", false)
                finish(listOf(PageItem("interest", "", "interest", "", Color(0xFF496B94), "", "", "", "兴趣", "", "", "", "", emptyList(), 0, false, 0, emptyList(), "", "", false, false, "", "")) + pageList)
                return
            }
            finish(pageList)

        } catch (e: Exception) {
            // Restoring runs before the rethrow, so a cancelled refresh also clears isRefreshing.
            // Other exceptions end here and keep the previous list on screen.
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    isRefreshing = false,
                    lastWorkID = previousState.lastWorkID,
                    lastScore = previousState.lastScore,
                    isEmptyState = previousState.isEmptyState,
                )
            )
            if (e is CancellationException) throw e
        }
    }

    private fun finish(
        pageList: List<PageItem>?,
    ) {
        // currentPage resets to 0, so the next load-more asks for skip 10. hasMoreData counts
        // every item given, including a prepended interest item, so 9 works plus that item make 10
        // and give true.
        val newModeList = viewModel.getUiState().copy(
            pageItems = pageList ?: emptyList(),
            currentPage = 0,
            hasMoreData = pageList?.size!! >= 10,
            isRefreshing = false
        )

        val firstPage = pageList.firstOrNull()
        // The first item's colour becomes the state's background colour, and an empty list gets
        // the fixed fallback colour.
        val backColor = firstPage?.backgroundColor ?: Color(0xFF496B94)
        if (pageList.isNullOrEmpty()) {
            viewModel.setUiState(
                newModeList.copy(
                    backgroundColor = backColor
                )

            )
            return
        }

        viewModel.setUiState(
            newModeList.copy(
                backgroundColor = backColor
            )

        )
    }

}
