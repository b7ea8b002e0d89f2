package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.home.ui.HomeActionLambda3
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.datetime.Clock
import app.utils.TimeUtils

class HomeRefreshLambda(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        val apiHome = viewModel.repository
        // Set before the request so the indicator shows while it runs. Every path below clears it
        // again, either through finish or the catch.
        viewModel.setUiState(
            viewModel.getUiState().copy(
                isRefreshing = true,
            )
        )

        try {
            val teenagerMode = apiHome.isTeenagerMode()
            // Always the first page with the cursor reset, whatever was loaded before.
            val result = apiHome.homeApi.getHomeWorkList(
                index = 0,
                pageSize = 10,
                lastScore = 0.0,
                lastWorkID = "",
                teenagerMode = teenagerMode
            )

            // The new cursor is saved before the list is built, and load-more continues from it.
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    lastWorkID = result.lastWorkID,
                    lastScore = result.lastScore
                )
            )

            val resultList = result.workList
            // isEmpty is set on its own here, ahead of the items and before the empty check below.
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    isEmpty = resultList.isEmpty(),
                ),
            )
            val pageList = resultList.map { workListItem ->
                val rightTagList = mutableListOf<CharacterReleaseCallback>()

                val openingRemarks = workListItem.openingRemarks
                val latestmsgcontentid = workListItem.latestMsgContentId
                if (openingRemarks.isNotEmpty()) {
                    val time = Clock.System.now().toEpochMilliseconds().toString()
                    rightTagList.add(
                        CharacterReleaseCallback(
                            text = openingRemarks,
                            name = workListItem.workName,
                            id = time,
                            backgroundImgUrl = openingRemarks,
                            iscold = true,
                            isLeft = true,
                        )
                    )
                }
                // Same rule as load-more: null, empty or "0" means not opened, and an opened item
                // shows only its last message.
                val isWeiKai = latestmsgcontentid.isNullOrEmpty() || latestmsgcontentid == "0"

                val lastMsg = workListItem.lastMsg

                if (!isWeiKai) {  //已开
                    rightTagList.clear()
                    rightTagList.add(
                        CharacterReleaseCallback(
                            text = lastMsg,
                            name = workListItem.workName,
                            id = workListItem.latestMsgContentId,
                            backgroundImgUrl = lastMsg,
                            iscold = true,
                        )
                    )
                }

                PageItem(
                    id = workListItem.workId,//作品Id
                    type = workListItem.workType,//作品类型
                    name = workListItem.workName,//作品名称
                    backgroundColor = TimeUtils.parseColor(workListItem.themeColor),
                    backgroundMusicUrl = workListItem.backgroundMusicUrl, //背景音乐
                    headImgUrl = workListItem.backgroundImgUrl,  //背景图
                    iconUrl = workListItem.headImgUrl + "?x-oss-process=image/resize,p_50",//作品详情中用户的头像
                    openingRemarks = workListItem.openingRemarks, //开场白
                    lastMsgContent = workListItem.lastMsg, //最后一条消息

                    authorName = "@" + workListItem.authorName,//作者名称
                    showData = emptyList(),//展示的内容列表 (对话框)
                    desc = workListItem.workDescription,//作品描述 (类型)
                    authorRole = workListItem.workType, //作品类型
                    likeCount = workListItem.likeCount, //点赞数量
                    isLinking = workListItem.isLike, //是否点赞
                    chatCount = workListItem.commentCount,
                    rightTagList = rightTagList, //右侧标签盒子列表
                    modeId = workListItem.modeId,  //聊天模式
                    sessionId = workListItem.sessionId,  //聊天通道
                    isUpdated = workListItem.needUpdatePrompt,  //作品是否需要更新
                    openingRemarksVoiceUrl = workListItem.openingRemarksVoiceUrl, //作品开场白语音的Url
                    characterToneId = workListItem.characterToneId, //音色id
                    isWeiKai = isWeiKai, //信件
                )
            }


            // Any playback from the old list is stopped before the new first item may start its
            // own audio.
            AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
            AudioPlayerActions.audioPlayerModel?.stopPlayback()

            // An empty result publishes the empty list and skips audio, the update dialog, view
            // reporting and tracking.
            if (pageList.isNullOrEmpty()) {
                finish(pageList)
                return
            }

            val firstPage = pageList.first()
            val firstPageDesc = firstPage.desc
            val playUrl = firstPage.openingRemarksVoiceUrl
            if (firstPageDesc.isNotEmpty()) {
                AudioPlayerActions.resume(
                    firstPageDesc,
                    logice = AudioErrorLogger("Refresh: 资源释放后播放")
                )
            }
            if (playUrl.isNotEmpty()) {
                // The opening voice plays only when the first item has opening remarks and no last
                // message yet.
                if (firstPage.openingRemarks.isNotEmpty() && firstPage.lastMsgContent.isEmpty())
                    AudioPlayerActions.play(
                        playUrl,
                        logice = AudioErrorLogger("Refresh: 资源释放后播放 playUrl")
                    )
            }
            // Only the first item can raise the update dialog. Later items are not checked here.
            if (firstPage.isUpdated) {
                val subParts = "作者更新了设定，你可以选择是否更新（历史记录均会保存）"
                val title = AnnotatedString.Builder().apply {
                    append(subParts)
                }
                val titles = title.toAnnotatedString()
                WindowDialogs.showMyGlobalWindow(
                    title = "崽在提醒",
                    message = titles,
                    buttonWidth = 200,
                    leftText = "使用旧版",
                    leftAction = ButtonActionHandler(
                        viewModel = viewModel,
                        it = firstPage,
                        isNewestFunction = 2,
                    ), rightText = "立即更新",
                    rightAction = HomeActionLambda3(viewModel = viewModel, it = firstPage, 8)
                )
            }

            val userId = apiHome.userId

            // The view is reported only for a user with a non-empty id, while tracking below runs
            // either way.
            if (!userId.isNullOrEmpty()) {
                apiHome.homeApi.reportWorkView(apiHome.userId!!, firstPage.id)
            }
            println("埋点 HomeViewModel 点击了作品1")
            viewModel.trackWorkEvent(firstPage.id, firstPage.name)

            // The new list is published last, after the report call returns. If anything above
            // throws, the catch only clears isRefreshing, so the old items stay while the cursor
            // and isEmpty may already be updated.
            finish(pageList)

        } catch (e: Exception) {
            viewModel.setUiState(
                viewModel.getUiState().copy(
                    isRefreshing = false,
                )
            )
        }
    }

    private fun finish(
        pageList: List<PageItem>?,
    ) {
        // Resets currentPage to 0, so the next load-more asks for offset 10. A full page of 10
        // keeps hasMoreData true.
        val newModeList = viewModel.getUiState().copy(
            pageItems = pageList ?: emptyList(),
            currentPage = 0,
            hasMoreData = pageList?.size!! >= 10,
            isRefreshing = false
        )

        val firstPage = pageList.firstOrNull()
        // The background follows the first item's color, or a fixed default when the list is
        // empty.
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
