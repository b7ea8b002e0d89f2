/*
 * Fetches the next page of the home feed and appends it to the view model's page list. It reads
 * the page number and the lastScore/lastWorkID cursor from the current UI state, then passes them
 * with the teenager flag to getHomeWorkList. It stores the returned cursor, then turns each
 * returned work into a PageItem with one dialogue bubble. Errors are not caught here, so a failed
 * request reaches the caller and leaves the UI state untouched.
 */
package app.home

import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.datetime.Clock
import app.utils.TimeUtils

class HomeLoadMoreLambda(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        val apiHome = viewModel.repository
        // The next page index times 10 is the skip count: currentPage 0 gives last 1, so this call
        // uses skip 10 and take 10, right after the refresh's first page.
        val last = viewModel.getUiState().currentPage + 1
        val teenager = apiHome.isTeenagerMode()
        val score = viewModel.getUiState().lastScore
        val lastWorkId = viewModel.getUiState().lastWorkID
        val result = apiHome.homeApi.getHomeWorkList(
            last * 10,
            10,
            score,
            lastWorkId,
            teenager
        )


        // The response cursor is saved before the items are built, so the following load-more
        // continues from this response.
        viewModel.setUiState(
            viewModel.getUiState().copy(
                lastWorkID = result.lastWorkID,
                lastScore = result.lastScore
            )
        )
        val resultList = result.workList
        val list = resultList.map { workListItem ->
            val v = mutableListOf<DialogueContentUiState>()
            val openingRemarks = workListItem.openingRemarks
            val latestmsgcontentid = workListItem.latestMsgContentId
            if (openingRemarks.isNotEmpty()) {
                // Opening remarks carry no message id, so the current epoch milliseconds serve as
                // the bubble id.
                val time = Clock.System.now().toEpochMilliseconds().toString()
                v.add(
                    DialogueContentUiState(
                        content = openingRemarks,
                        name = workListItem.name,
                        id = time,
                        allContent = openingRemarks,
                        isLeft = true, isIntroduction = true,
                    )
                )
            }
            // An item counts as unopened when its latest message id is null, empty or "0". For
            // example, "0" keeps the opening-remarks bubble and sets showIntroduce, while "57"
            // replaces it.
            val isWeiKai = latestmsgcontentid.isNullOrEmpty() || latestmsgcontentid == "0"
            val last = workListItem.lastMsgContent
            if (!isWeiKai) {
                // Clearing first leaves exactly one bubble, the latest message, for an opened work
                // even when it has opening remarks.
                v.clear()
                v.add(
                    DialogueContentUiState(
                        content = last,
                        name = workListItem.name,
                        id = workListItem.latestMsgContentId,
                        allContent = last,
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
                type = workListItem.workType,
                like = workListItem.likeCount, //点赞数
                isLike = workListItem.isLike, //是否点赞
                comment = workListItem.commentCount,
                dialogueContentItems = v, //右侧标签盒子列表
                modeId = workListItem.modeId,  //聊天模式
                sessionId = workListItem.sessionId,  //聊天通道
                showIntroduce = isWeiKai, //信件/未开
                showUpdate = workListItem.needUpdatePrompt,  //更新引导
                showComment = false,
                openingRemarksVoiceUrl = workListItem.openingRemarksVoiceUrl,  //音频
                characterToneId = workListItem.characterToneId //音色id
            )
        }

        // New items are appended to the existing list. A short page, such as 6 items, sets
        // hasMoreData to false.
        viewModel.setUiState(
            viewModel.getUiState().copy(
                currentPage = last,
                hasMoreData = list.size >= 10,
                pageItems = viewModel.getUiState().pageItems + list
            )
        )
    }
}
