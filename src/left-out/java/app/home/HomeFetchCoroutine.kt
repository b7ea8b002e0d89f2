/*
 * Loads the first page of home works and turns it into the list the home screen shows, writing
 * progress into the view model's UI state along the way. Each fetched work becomes a PageItem with
 * at most one dialogue entry and a resized cover URL. The list's first item then drives the side
 * effects: audio autoplay on later logins, an interest item plus tag loading on the first login, a
 * settings-update dialog, and exposure recording with selection. On failure only isLoading is
 * cleared, so earlier partial writes such as waitSeconds stay.
 */
package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import app.utils.TimeUtils
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.datetime.Clock
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun HomeViewModel.fetchHomeCoroutine() {
    //加载数据
    val repository = repository
    // isLoading is raised before any network call, so both the final write and the catch block
    // must clear it.
    setUiState(getUiState().copy(isLoading = true))
    try {
        val isTeenager = repository.isTeenagerMode()
        // Always asks for the first page (turn 0) of 10 works with no keyword; hasMore below
        // compares against the same 10.
        val workInfoHomeRes = repository.homeApi.getHomeWorks(turn = 0, pageSize = 10,readWorkSeconds = 0.0, keywords = "",isTeenagerMode = isTeenager)
        setUiState(getUiState().copy(waitSeconds = workInfoHomeRes.waitSeconds, inspire = workInfoHomeRes.inspire,))
        //页面数据返回
        val next = workInfoHomeRes.works

        // currentPage is true exactly when the page came back empty.
        setUiState(getUiState().copy(currentPage = next.isEmpty()))
        //数据构造
        val pageData = mutableListOf<PageItem>()
        next.forEach { home ->
            //有ADS
            val showInfo = mutableListOf<DialogueContentUiState>()
            val hasHelpful = home.openingText
            val adsText = home.adsCode
            // An opening text yields one entry flagged both isAds and isHelpful, keyed by the
            // current epoch milliseconds as a string rather than by any work field.
            if (hasHelpful.isNotEmpty()) {
                // 当前时间戳作为标识
                val deadline = (Clock.System.now().toEpochMilliseconds()).toString()
                showInfo.add(
                    DialogueContentUiState (
                        role = deadline,
                        content = home.intro,
                        lastInfo = home.openingText,
                        fullContent = home.openingText,
                        isAds = true,
                        isHelpful = true,
                    )
                )
            }
            // An ad code counts as absent when it is null, empty or the literal "0". A real code
            // clears the opening entry so the ad entry replaces it, which leaves at most one entry
            // per work.
            val noAds = adsText.isNullOrEmpty() || adsText == "0"
            if (!noAds) {
                showInfo.clear()
                showInfo.add(
                    DialogueContentUiState(
                        role = home.adsCode,
                        content = home.intro,
                        lastInfo = home.adContent,
                        fullContent = home.adContent,
                        isAds = true,
                    )
                )
            }
            // Appends an image-resize query to the cover URL, so "a.jpg" becomes
            // "a.jpg?x-oss-process=image/resize,p_50". The lambda is invoked at once, so hash
            // receives a String.
            val fullHash = {
                // 基础路径 + 处理指令
                val baseUrl = home.coverUrl
                val processFlag = "?x-oss-process=image/resize,p_50"
                // 组合完整缓存标识
                "$baseUrl$processFlag"
            }()
            //组装数据
            pageData.add(
                PageItem(
                    id = home.id,
                    name = home.name,
                    description = home.intro,
                    topColor = TimeUtils.parseColor(home.themeColor),
                    createdAtPretty =  home.createdAtPretty,
                    title = home.title,
                    hash = fullHash,
                    //头像地址
                    avatar = home.avatar,
                    useravatars = home.openingText,
                    userhearts =home.adContent,
                    //账号名字
                    uniqueCode = "@" + home.uniqueCode,
                    musicCode  = home.name,
                    labels = emptyList(),
                    //标签
                    tags = home.tags,
                    aiText = home.isAi,
                    level = home.level,
                    //AD数据
                    dialogueContentUiState = showInfo,
                    contentStatus = home.contentStatus,
                    tip = home.tip,
                    noAds = noAds,
                    isLiked = home.isLiked,
                    emotionOccupied = home.emotionOccupied,
                    actionOccupied  = home.actionOccupied,
                )
            )
        }
        val out = pageData.toMutableList()
        val isFirst = repository.isFirstLogin()
        // Autoplay runs only when this is not the first login, so the first item here is always a
        // fetched work.
        if(!isFirst && out.isNotEmpty()){
            //首个作品自动播放
            out.firstOrNull()?.let { title ->
                val voiceUrl = title.voiceUrl
                val musicUrl = title.musicUrl
                // Each channel is stopped before a new URL plays, so a previous work's music or
                // voice does not keep running. Voice plays only when a greeting exists and no
                // cached voice is set.
                AudioPlayerActions.player?.stopMusic()
                if (musicUrl.isNotEmpty()) {
                    AudioPlayerActions.playMusic(musicUrl) {}
                }
                AudioPlayerActions.player?.stopVoice()
                if (voiceUrl.isNotEmpty() && title.greeting.isNotEmpty() && title.cachedVoice.isEmpty()) {
                    AudioPlayerActions.playVoice(voiceUrl) {}
                }
            }
        }
        // The interest item is inserted and isFirstLogin is cleared only when loadHome returns a
        // value; otherwise the flag is left unchanged.
        if (isFirst==true){
            if (repository.loadHome() != null) {
                repository.preferences.saveBoolean("isFirstLogin",false)
                // Index 0 puts the interest item ahead of every work, so it becomes the item seen
                // by the first-item checks and by topBoxColor.
                out.add(
                    0, PageItem(
                        id = "interest",
                        name = "",
                        description = "兴趣",
                        topColor = Color(0xFF496B94),
                        createdAtPretty = "",
                        title = "",
                        hash = "",
                        avatar = "",
                        useravatars = "",
                        userhearts = "",
                        uniqueCode = "",
                        musicCode = "",
                        labels = emptyList(),
                        tags = 0,
                        aiText = false,
                        level = 0,
                        dialogueContentUiState = emptyList(),
                        contentStatus = "",
                        tip = "",
                        noAds = false,
                        isLiked = false,
                        emotionOccupied = "",
                        actionOccupied = "",
                    ),
                )
                //加载喜欢标签
                loadLikePreferences()
            }
        }
        if (out.isNotEmpty()) {
            out.first().apply {
                if (this.hasSettingUpdate){
                    // Dismissing ("use old version") reports the first item with true, and
                    // confirming reports it with false.
                    WindowDialogs.showMyGlobalWindow(
                        dialogTitle = "崽在提醒",
                        content = AnnotatedString("作者更新了设定，你可以选择是否更新（历史记录均会保存）"),
                        intDialogWidth = 200,
                        dismissButtonText = "使用旧版",
                        onDismiss = {
                            reportUpdateTitle(this, true)
                        },
                        confirmButtonText = "立即更新",
                        onConfirm = {
                            reportUpdateTitle(this, false)
                        },
                    )
                }
                // This condition is the negation of the insertion test above, so exposure
                // recording and selectWork run only when the first item is a fetched work, not the
                // interest item.
                if (!isFirst || repository.loadHome() == null) {
                    val currentRole = repository.userId
                    if (!currentRole.isNullOrEmpty()) {
                        // Exposure is recorded only when the user id is non-empty, but selection
                        // happens either way.
                        repository.homeApi.recordWorkExposure(repository.userId!!, this.id)
                    }
                    println("埋点 HomeViewModel 点击了作品2")
                    selectWork(this.id, this.name)
                }
            }
        }
        // The count includes any inserted interest item, so 9 works on a first login still give 10
        // and set hasMore to true.
        val hope = out.size >=10
        // When the list is empty, topBoxColor falls back to the same blue used by the interest
        // item.
        setUiState(getUiState().copy(
            topBoxColor = out.firstOrNull()?.topColor ?: Color(0xFF496B94),
            isLoading = false,
            hasMore = hope,
            homeWorks = out,
        ))
    } catch (e: Exception) {
        setUiState(getUiState().copy(
            isLoading =false
        ))
        // Cancellation is rethrown after isLoading is cleared so the coroutine still cancels; any
        // other exception is only printed.
        if (e is CancellationException) throw e
        println("HomeViewModel fetchHome failed: $e")
    }
}
