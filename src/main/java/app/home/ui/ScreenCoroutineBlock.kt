package app.home.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.common.AppVersionUtils
import com.dalmeren.phantombox.SplashActivity
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.home.NewHomeViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.my.AboutUsViewModel
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FeedbackHistoryViewModel
import com.dalmeren.phantombox.screens.my.FeedbackUiState
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.my.TeenModeViewModel
import com.dalmeren.phantombox.screens.my.TeenagerModeUiState
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import app.membership.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import upload.LabelGroup
import okio.buffer
import app.tracking.TimeFormatter
import app.tracking.TrackManager
import update.UpdateDialogState
import upgrade.checkForUpdate

/**
 * Runs one of several suspend tasks, picked by caseIndex. The receiver must have the type that the
 * chosen case casts it to, or a ClassCastException is thrown. Any index outside 0..27 falls to the
 * last branch, which expects a NewHomeViewModel. Only cases 3 and 22 read position.
 */
class ScreenCoroutineBlock(private val caseIndex: Int, private val receiver: Any?, private val position: Int = 0) {
    /**
     * Every case returns Unit except case 21, which returns the Result built by loadCachedText.
     */
    suspend fun run(): Any? {
        when (caseIndex) {
        0 -> {
            val sheetState = receiver as SheetState
            // hide suspends until the sheet has finished hiding.
            sheetState.hide()
            return Unit
        }
        
        1 -> {
            val viewModel = receiver as LoginViewModel
            viewModel.authRepository.authApi.sendSms(viewModel.stateFlow.value.mobile, "login")
            // The first commit cleared an error message on a true result; LoginUiState keeps none.
            return Unit
        }
        
        2 -> {
            val viewModel = receiver as IxdaRixViewModel
            val _uiState = viewModel.mutableVoiceFiles
            _uiState.update { it.copy(isRefreshing = true) }
            
            try {
                val selectedTab = viewModel.selectedTab.value.toInt()
                val works = viewModel.fetchVoiceFiles(1, selectedTab)
                
                _uiState.update { 
                    it.copy(
                        voiceFiles = works,
                        hasMore = works.size >= viewModel.pageSize,
                        currentPage = 1,
                        isRefreshing = false
                    )
                }
            } catch (e: Exception) {
                _uiState.update { 
                    it.copy(
                        isRefreshing = false
                    )
                }
            }
            return Unit
        }
        
        3 -> {
            // SysInformItem has no isUnread (read) flag to clear
            throw UnsupportedOperationException("ScreenCoroutineBlock case 3: SysInformItem has no isUnread (read) flag to clear")
/*
            val viewModel = receiver as SysInformViewModel
            val currentState = viewModel._uiState.value
            val updatedNotifications = currentState.notifications.toMutableList()
            val index = position
            // An out-of-range position changes nothing. The list is copied so the previous state's
            // list is not mutated.
            if (index in updatedNotifications.indices) {
                val notification = updatedNotifications[index]
                updatedNotifications[index] = notification.copy(isUnread = false)
                viewModel._uiState.value = currentState.copy(notifications = updatedNotifications)
            }
            return Unit
*/
        }
        
        4 -> {
            val viewModel = receiver as AboutUsViewModel
            val os = if (Platform.isIOS()) "ios" else "安卓"
            // The version falls back to -1 when the context is not set or the package lookup
            // fails.
            val version = try {
                val context = AppVersionUtils.context ?: throw IllegalStateException("AppVersionUtils未初始化，请在应用启动时调用AppVersionUtils.init(context)")
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                -1
            }
            
            checkForUpdate(os, version, viewModel.updateState, true)
            return Unit
        }
        
        5 -> {
            val viewModel = receiver as ActivateMembershipViewModel
            val userId = viewModel.storage.getString("userId")
            // A missing userId is sent as an empty string.
            val result = viewModel.repository.fetchRecord(userId ?: "")
            // A null result leaves the current profile as it is.
            if (result != null) {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    userInfo = result
                )
            }
            return Unit
        }
        
        6 -> {
            val viewModel = receiver as BlackListViewModel
            val state = viewModel.mutableUiState
            // Returns without a request once the last page has been reported.
            if (!state.value.hasNext) return Unit
            
            state.value = state.value.copy(
                currentPage = state.value.currentPage + 1
            )
            
            // The page number is raised before the offset is computed. With currentPage 1 and
            // pageSize 20, the page becomes 2 and the offset 20. The replace branch below runs
            // only if the page was 0 before this call.
            val offset = (state.value.currentPage - 1) * state.value.pageSize
            val result = viewModel.repository.fetchList(offset, state.value.pageSize) as com.dalmeren.phantombox.model.BlackListResult?
            
            val current = state.value
            // A null result sets hasMore to false, so later calls return early until something
            // sets hasMore again.
            state.value = current.copy(
                blackUserList = if (state.value.currentPage == 1) result?.list ?: emptyList() else state.value.blackUserList + (result?.list ?: emptyList()),
                hasNext = result?.hasNext ?: false
            )
            return Unit
        }
        
        7 -> {
            val viewModel = receiver as DeleteAccountViewModel
            val result = viewModel.repository.fetchOne("注销账号协议")
            if (result != null) {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    title = result.title,
                    deleteAccountProtocol = result.content
                )
            }
            return Unit
        }
        
        8 -> {
            val viewModel = receiver as FansViewModel
            
            // isRefreshing turns on only after this 500 ms wait.
            delay(500)
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isRefreshing = true,
                currentPage = 1
            )
            
            // 重新加载数据
            viewModel.loadFans(1)
            return Unit
        }
        
        9 -> {
            // The view model's loadNextPage holds this step on its own state (hasNext, list,
            // feedbackTime/answerTime), the names this branch spelled otherwise.
            (receiver as FeedbackHistoryViewModel).loadNextPage()
            return Unit
/*
            val viewModel = receiver as FeedbackHistoryViewModel
            val currentState = viewModel._uiState
            if (currentState.value.isEnd) return Unit
            
            // Follows the same page arithmetic as case 6. Here a null result leaves isEnd false,
            // so the next call tries the following page again.
            currentState.value = currentState.value.copy(
                currentPage = currentState.value.currentPage + 1
            )
            
            currentState.value = currentState.value.copy(
                isLoading = true
            )
            
            val offset = (currentState.value.currentPage - 1) * currentState.value.pageSize
            val result = viewModel.userRepository.getFeedbackHistory(offset, currentState.value.pageSize)
            val items = result?.items
            if (!items.isNullOrEmpty()) {
                for (info in items) {
                    // Items are changed in place before they enter the state. A replyTime of 0 or
                    // less leaves replyTimeText as it was.
                    info.createTimeText = TimeFormatter.format(info.createTime, "MM/dd HH:mm:ss")
                    if (info.replyTime > 0L) {
                        info.replyTimeText = TimeFormatter.format(info.replyTime, "MM/dd HH:mm:ss")
                    }
                }
            }
            
            val state = currentState.value
            currentState.value = state.copy(
                feedbackList = if (currentState.value.currentPage == 1) result?.items ?: emptyList() else currentState.value.feedbackList + (result?.items ?: emptyList()),
                isLoading = false,
                isEnd = result?.isEnd ?: false
            )
            return Unit
*/
        }
        
        10 -> {
            val viewModel = receiver as FeedbackViewModel
            val content = viewModel.uiState.value.content
            val images = viewModel.uiState.value.imageList
            val submitted = viewModel.repository.sendFeedback(content, images)
            
            // 检查返回值，只有为true时才算成功
            if (submitted == true) {
                NativeToast.show("提交用户反馈成功", ToastDuration.SHORT, ToastGravity.CENTER)
                viewModel.mutableUiState.value = FeedbackUiState()
            } else {
                NativeToast.show("提交用户反馈失败", ToastDuration.SHORT, ToastGravity.CENTER)
            }
            return Unit
        }
        
        11 -> {
            val viewModel = receiver as FollowViewModel
            
            delay(500)
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isRefreshing = true,
                currentPage = 1
            )
            
            // 重新加载数据
            viewModel.loadPage(1)
            return Unit
        }
        
        12 -> {
            val viewModel = receiver as TeenModeViewModel
            val status = viewModel.repository.fetchProfile()
            // A null status leaves the current state unchanged.
            if (status != null) {
                viewModel.mutableUiState.value = TeenagerModeUiState(isAsPassword = status.hasPassword, isTeenagerMode = status.teenagerMode)
            }
            return Unit
        }
        
        13 -> {
            val viewModel = receiver as MySoundViewModel
            val _uiState = viewModel._uiState
            _uiState.update { it.copy(isRefreshing = true) }
            
            try {
                val works = viewModel.loadPage(1)
                _uiState.update { 
                    it.copy(
                        mySounds = works,
                        hasMore = works.size >= viewModel.pageSize,
                        currentPage = 1,
                        isRefreshing = false
                    )
                }
            } catch (e: Exception) {
                _uiState.update { 
                    it.copy(
                        isRefreshing = false
                    )
                }
            }
            return Unit
        }
        
        14 -> {
            // ReportViewModel's reportRepository is private; its init loads the report reasons itself
            throw UnsupportedOperationException("ScreenCoroutineBlock case 14: ReportViewModel's reportRepository is private; its init loads the report reasons itself")
/*
            val viewModel = receiver as ReportViewModel
            try {
                val reportTypes = viewModel.reportRepository.getReportReasons()
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    reportTypes = reportTypes
                )
            } catch (e: Exception) {
                // On failure the earlier report types stay in the state.
                e.printStackTrace()
            }
            return Unit
*/
        }
        
        15 -> {
            // RoleMetrics and the detail fields urlImg/urlHead/tag/metrics stand nowhere on SelectRoleDetailUiState
            throw UnsupportedOperationException("ScreenCoroutineBlock case 15: RoleMetrics and the detail fields urlImg/urlHead/tag/metrics stand nowhere on SelectRoleDetailUiState")
/*
            // isLoading stays true until this 500 ms wait ends.
            delay(500)
            val viewModel = receiver as SelectRoleDetailViewModel
            viewModel._uiState.update { 
                it.copy(
                    urlImg = androidx.compose.foundation.gestures.t_2.D("https://picsum.photos/375/637?random=", viewModel.uiState.value.id),
                    urlHead = androidx.compose.foundation.gestures.t_2.D("https://picsum.photos/166/166?random=", viewModel.uiState.value.id),
                    tag = listOf("智能", "科技"),
                    metrics = RoleMetrics(),
                    isLoading = false
                )
            }
            return Unit
*/
        }
        
        16 -> {
            val viewModel = receiver as SelectVoiceViewModel
            val _uiState = viewModel.voiceListState
            _uiState.update { it.copy(isRefreshing = true) }
            
            try {
                // roleType 0 asks for all voices, as the view model's first load does.
                val works = SelectVoiceViewModel.loadVoicePage(viewModel, 1, 0)
                _uiState.update { 
                    it.copy(
                        voiceFiles = works,
                        hasMore = works.size >= viewModel.pageSize,
                        currentPage = 1,
                        isRefreshing = false
                    )
                }
            } catch (e: Exception) {
                _uiState.update { 
                    it.copy(
                        isRefreshing = false
                    )
                }
            }
            return Unit
        }
        
        17 -> {
            val viewModel = receiver as MembershipRechargeViewModel
            val _state = viewModel.rechargeState
            // Any earlier error is cleared before the request starts.
            _state.value = _state.value.copy(isLoading = true, error = null)
            
            try {
                val data = viewModel.repository.fetchRechargeData()
                if (data != null) {
                    // Loaded once the packages are there (the view model's loadRechargeData checks them).
                    _state.value = _state.value.copy(
                        isLoading = false, 
                        permissions = data.permissions,
                        packages = data.packages
                    )
                } else {
                    _state.value = _state.value.copy(
                        isLoading = false, 
                        error = "获取会员数据失败"
                    )
                }
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    isLoading = false, 
                    error = e.message ?: "未知错误"
                )
            }
            return Unit
        }
        
        18 -> {
            // The receiver must be a String; it is sent as the reason.
            val userId = TrackManager.storage?.getString("userId") ?: ""
            val trackParams = mapOf(
                "userID" to userId,
                "actionType" to "click",
                "reason" to (receiver as String),
                "isFirstPublish" to false
            )
            TrackManager.addEvent("track_creation", trackParams)
            return Unit
        }
        
        19 -> {
            val preferenceStore = receiver as AppPreferences
            val userId = preferenceStore.getString("userId")
            println("埋点: 用户第一次打开App - userId: ${userId ?: ""}")
            return Unit
        }
        
        20 -> {
            // media.MediaState, StateReader, flows.CombinedFlow and soundui.StateCollector stand nowhere
            throw UnsupportedOperationException("ScreenCoroutineBlock case 20: media.MediaState, StateReader, flows.CombinedFlow and soundui.StateCollector stand nowhere")
/*
            val mediaState = receiver as MediaState
            // Each snapshotFlow emits when the state read by its StateReader changes.
            // filterNotNull drops null reads.
            val flows = listOf(
                snapshotFlow(StateReader(mediaState, 0)).filterNotNull(),
                snapshotFlow(StateReader(mediaState, 1)).filterNotNull(),
                snapshotFlow(StateReader(mediaState, 2)).filterNotNull(),
                snapshotFlow(StateReader(mediaState, 3)).filterNotNull()
            ).toList().toTypedArray()
            CombinedFlow(flows, 22).collect(StateCollector(mediaState, 7))
            return Unit
*/
        }
        
        21 -> {
            // coil's disk-cache fetch step (CachedTextFetcher, FetchResult, CacheSource, TextDecoder): the
            // library runs its own; loadCachedText below is kept as a comment.
            throw UnsupportedOperationException("ScreenCoroutineBlock case 21: coil disk-cache fetcher internals")
        }
        
        22 -> {
            @Suppress("UNCHECKED_CAST")
            val loadMore = receiver as (Int) -> Unit
            // position is passed on as the argument to the callback.
            loadMore(position)
            return Unit
        }
        
        23 -> {
            val updateState = receiver as UpdateDialogState
            val os = if (Platform.isIOS()) "ios" else "安卓"
            val version = try {
                val context = AppVersionUtils.context ?: throw IllegalStateException("AppVersionUtils未初始化，请在应用启动时调用AppVersionUtils.init(context)")
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                -1
            }
            
            // Same version lookup as case 4, but the last argument here is false.
            checkForUpdate(os, version, updateState, false)
            return Unit
        }
        
        24 -> {
            val splashActivity = receiver as SplashActivity
            try {
                // The preference is read on the caller's dispatcher. Only MainThreadBlock runs on
                // Main.
                val preferenceStore = splashActivity.startupInitializer
                val hasConsented = preferenceStore.getBooleanOrNull("privacy_policy_consented")
                
                withContext(Dispatchers.Main) {
                    UploadResultCollector(11, hasConsented, splashActivity).invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Unit
        }
        
        25 -> {
            val trigger = receiver as MutableIntState
            delay(300)
            // The trigger resets only if it is still 1 after 300 ms. Any other value set in the
            // meantime is kept.
            if (trigger.intValue == 1) {
                trigger.intValue = 0
            }
            return Unit
        }
        
        26 -> {
            // dialog.PendingAction stands nowhere
            throw UnsupportedOperationException("ScreenCoroutineBlock case 26: dialog.PendingAction stands nowhere")
/*
            delay(10)
            val pendingAction = receiver as PendingAction
            // The action runs after the 10 ms wait on the caller's context. Any exception it
            // throws propagates.
            pendingAction.action.invoke()
            return Unit
*/
        }
        
        27 -> {
            // storyui.StoryCharacter/RoleLabel and CreateStoryViewModel's applySystemSetting/roleLabels/personLabelGroups stand nowhere
            throw UnsupportedOperationException("ScreenCoroutineBlock case 27: storyui.StoryCharacter/RoleLabel and CreateStoryViewModel's applySystemSetting/roleLabels/personLabelGroups stand nowhere")
/*
            val viewModel = receiver as CreateStoryViewModel
            val _uiState = viewModel._uiState
            val repository = viewModel.repository
            try {
                val userId = repository.preferences.getString("userId")
                // The current user is preselected only when a non-empty userId is stored.
                if (!userId.isNullOrEmpty()) {
                    // 添加用户本人作为第一个选项
                    val currentUserCharacter = StoryCharacter(userId, "", "用户", false)
                    
                    _uiState.value = _uiState.value.copy(
                        selectedCharacters = listOf(currentUserCharacter)
                    )
                }
                
                // 更新角色标签
                _uiState.value = _uiState.value.copy(
                    characterLabels = listOf(RoleLabel())
                )
                
                // If this call throws, roleLabels and personLabelGroups keep their earlier values.
                viewModel.applySystemSetting(repository.labelApi.getSystemSetting())
                
                val likesAndTags = repository.labelApi.getLikesAndTags()
                
                viewModel.roleLabels.value = likesAndTags.likes.map { likeItem ->
                    CreateRoleLabel(likeItem.id, likeItem.name)
                }
                
                // 按分类分组，分类为空的归入"其他"
                val groupedTags = likesAndTags.tags.groupBy { tagItem -> tagItem.category.ifEmpty { "其他" } }
                // The group key serves as both the first and second LabelGroup argument.
                viewModel.personLabelGroups.value = groupedTags.map { (category, tags) ->
                    LabelGroup(
                        category,
                        category,
                        tags.map { tagItem -> 
                            CreatePersonLabel(tagItem.id, tagItem.name, false)
                        }
                    )
                }
                
            } catch (e: Exception) {
                println(androidx.compose.foundation.gestures.t_2.D("获取角色ID失败: ", e.message))
            }
            return Unit
*/
        }
        
        else -> {
            val viewModel = receiver as NewHomeViewModel
            val _uiState = viewModel.state
            
            // Any earlier error is cleared before loading starts.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            
            try {
                // Uses a fixed page size of 10. Ten or more works set hasMore.
                val list = viewModel.newHomeRepository.fetchWorks(1, 10)
                _uiState.value = _uiState.value.copy(
                    workInfoList = list,
                    isLoading = false,
                    hasMoreData = list.size >= 10
                )
            } catch (e: Exception) {
                // On failure the previously loaded works stay in the state.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载作品信息失败: " + e.message
                )
            }
            return Unit
        }
        }
    }

/*
    // 优先读取磁盘缓存中的文本，未命中时再走正常请求
    private suspend fun loadCachedText(fetcher: CachedTextFetcher): Result<FetchResult> {
        // The fetcher is called only when reading is disabled or openSnapshot finds no entry. If
        // opening the snapshot or decoding throws, the result is a failure and no fetch is tried.
        val cacheKey = fetcher.cacheKey
        val loader = fetcher.loader
        val options = fetcher.options
        var cached: Result<FetchResult>? = null
        if (options.cachePolicy.readEnabled) {
            val format = options.request.format
            val cache = loader.diskCache.value
            cached = try {
                // use closes the snapshot once the result is built, and also when an exception is
                // thrown.
                cache.openSnapshot(cacheKey)?.use { snapshot ->
                    val text = runCatching {
                        val path = snapshot.data
                        if (cache.fileSystem.exists(path)) {
                            // A blank file counts the same as a missing one and yields null text.
                            cache.fileSystem.source(path).use { it.buffer().readUtf8() }.takeIf { s -> s.isNotBlank() }
                        } else {
                            null
                        }
                    }
                    // A read error evicts the entry so later calls do not read it again. The call
                    // still returns success, with content decoded from null text.
                    text.exceptionOrNull()?.let { throwable ->
                        throwable.printStackTrace()
                        cache.remove(cacheKey)
                        loader.logger.log(LogMessage(11, throwable, fetcher))
                    }
                    val content = TextDecoder.decode(format, text.getOrNull())
                    val source = CacheSource(snapshot.metadata, loader.fileSystem, SourceOrigin.DOWNLOAD_CACHE)
                    Result.success(FetchResult(source, content))
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
        // A null here means either that reading is disabled or that there was no snapshot for the
        // key.
        return cached ?: fetcher.fetch()
    }
*/

}
