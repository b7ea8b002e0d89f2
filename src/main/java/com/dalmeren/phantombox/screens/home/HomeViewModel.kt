/*
 * Keeps the home chat screen's whole state in one immutable HomeUiState held in a Compose mutable
 * state, and the methods here change it by copying it and writing the copy back through
 * setUiState. Most of that state is pageItems, a list of pages, each with its own dialogue list,
 * ids and flags, while currentNum chooses the page that the "current" helpers and the selection
 * methods act on. Each sending method reads ids from the current page and values from the
 * repository, builds a request parameter object, then launches TypingStreamLambda or
 * ChatReplyLambda in viewModelScope to produce the reply. Creating the ViewModel starts two
 * independent coroutines, one loading sessions through HomeChatLoader and one loading interest
 * preferences through repository.homeApi. Message taps either start background music or speak the
 * message with its bracketed text removed.
 */
package com.dalmeren.phantombox.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.ChatReplyLambda
import app.home.CommentUiState
import app.home.DialogueContentUiState
import app.home.HomeChatLoader
import app.home.loadHomeCoroutine
import app.home.HomeUiState
import app.home.InterestPreference2
import app.home.IntroduceUiState
import app.home.rollbackMessageCoroutine
import app.home.TypingStreamLambda
import app.home.ui.MultiTaskCoroutine
import app.home.ui.ScrollToPageAction
import app.login.password.PublishTaskCoroutine
import app.membership.AppPreferences
import app.membership.AudioPlayerActions
import app.repository.HomeRepository
import app.tracking.TrackManager
import com.dalmeren.phantombox.model.AgentMessageRequestChatModeParams
import com.dalmeren.phantombox.model.AgentMessageRequestCommonParams
import com.dalmeren.phantombox.model.AgentMessageRequestMessages
import com.dalmeren.phantombox.model.AgentMessageRequestParams
import com.dalmeren.phantombox.model.ChatContinueChatModeParams
import com.dalmeren.phantombox.model.ChatContinueCommonParams
import com.dalmeren.phantombox.model.ChatContinueRequestParams
import com.dalmeren.phantombox.model.ChatContinueToolModeParams
import com.dalmeren.phantombox.model.ChatRegenerateChatModeParams
import com.dalmeren.phantombox.model.ChatRegenerateCommonParams
import com.dalmeren.phantombox.model.ChatRegenerateMessage
import com.dalmeren.phantombox.model.ChatRegenerateRequestParams
import com.dalmeren.phantombox.model.ChatRegenerateToolModeParams
import com.dalmeren.phantombox.model.ImageUrl
import com.dalmeren.phantombox.model.MultiContentItem
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * repository supplies userId, the token read by loadHome() and homeApi, and every request built
 * below takes its user id and token from it.
 */
class HomeViewModel(
    val repository: HomeRepository,
    val storage: AppPreferences
) : ViewModel() {

    // 标题流：既写又读，放同一个
    val titleFlow = MutableStateFlow("首页")
    /**
     * Read-only view of titleFlow; titleFlow.value is also read directly as the tracking source
     * and as the reason field of sent messages.
     */
    val titleState = titleFlow.asStateFlow()

    /**
     * Writes the value into backtrackMessage of the UI state; titleFlow is not changed here.
     */
    fun setTitle(value: String) {
        setUiState(
            getUiState().copy(
                backtrackMessage = value
            )
        )
    }

    /**
     * currentNum is the index of the current page and is stored without a range check, so each
     * reader below checks it against pageItems before using it.
     */
    fun setCount(count: Int) {
        setUiState(
            getUiState().copy(
                currentNum = count
            )
        )
    }

    // 输入框流：单向（VM 更新，UI 被动监听）
    val inputFlow = MutableStateFlow("")
    val inputState = inputFlow.asStateFlow()

    /**
     * Stores the TextFieldValue in the UI state only; inputFlow keeps its own value.
     */
    fun setInputValue(value: TextFieldValue) {
        setUiState(getUiState().copy(textFieldValue = value))
    }

    /**
     * Replaces the whole dialogue of the current page; an out-of-range currentNum leaves the state
     * untouched and writes nothing.
     */
    fun replaceItems(items: List<DialogueContentUiState>) {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return

        // mapIndexed rebuilds the list so that only the page at currentNum becomes a new copy, and
        // every other page object is reused as it is.
        val newWorkList = getUiState().pageItems.mapIndexed { i, work ->
            if (i == workIndex) {
                work.copy(dialogueContentItems = items)
            } else {
                work
            }
        }

        setUiState(getUiState().copy(pageItems = newWorkList))
    }

    /**
     * Adds items to the end of the current page's dialogue in their given order, so a page of 3
     * items plus 2 new ones ends with 5.
     */
    fun appendItems(items: List<DialogueContentUiState>) {
        // An empty list returns before any state write, so no new state object is published for a
        // no-op.
        if (items.isEmpty()) return

        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return

        val newWorkList = getUiState().pageItems.mapIndexed { i, work ->
            if (i == workIndex) {
                work.copy(dialogueContentItems = work.dialogueContentItems + items)
            } else {
                work
            }
        }

        setUiState(getUiState().copy(pageItems = newWorkList))
    }

    /**
     * Finds the page by workId instead of currentNum, so a page other than the one shown can still
     * be updated, for example while its reply is still arriving.
     */
    fun updateMessageContent(workId: String, id: String, content: String) {

        val newPageItems = getUiState().pageItems.map { work ->
            if (work.id == workId) {
                // Only left-side items (isLeft) with the matching id change, and only their
                // content is replaced; allContent, which onMessageAction reads for speech, stays
                // as it was.
                val updatedMessages = work.dialogueContentItems.map { item ->
                    if (item.id == id && item.isLeft) {
                        // 只更新内容
                        item.copy(content = content)
                    } else {
                        item
                    }
                }
                work.copy(dialogueContentItems = updatedMessages)
            } else {
                work
            }
        }

        getUiState().copy(pageItems = newPageItems).also(::setUiState)
    }

    /**
     * Example: with 3 messages of which 2 are checked, allSelected is false and all 3 become
     * checked; a second call then unchecks all 3.
     */
    fun toggleSelectAll() {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return

        val work = getUiState().pageItems[workIndex]
        // An empty page returns here, so all() is never asked about an empty list, where it would
        // report true.
        if (work.dialogueContentItems.isEmpty()) return

        // 检查是否全部选中
        val allSelected = work.dialogueContentItems.all { it.checked }

        // 全部选中则全部不选，否则全部选中
        val newItems = work.dialogueContentItems.map { message ->
            message.copy(checked = !allSelected)
        }

        val newPageItems = getUiState().pageItems.mapIndexed { i, w ->
            if (i == workIndex) work.copy(dialogueContentItems = newItems) else w
        }

        getUiState().copy(pageItems = newPageItems).also(::setUiState)
    }

    /**
     * Returns false for an empty page or an out-of-range index, so "all selected" is never
     * reported for a page with nothing in it.
     */
    fun areAllSelected(): Boolean {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return false

        val work = getUiState().pageItems[workIndex]
        if (work.dialogueContentItems.isEmpty()) return false

        // 检查是否全部选中
        return work.dialogueContentItems.all { it.checked }
    }

    /**
     * Counts the checked items of the current page; a missing page or an empty dialogue gives 0.
     */
    fun countSelected(): Int {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return 0

        val work = getUiState().pageItems[workIndex]
        if (work.dialogueContentItems.isEmpty()) return 0

        // 统计选中数量
        return work.dialogueContentItems.count { it.checked }
    }

    /**
     * Matches by id, so if several items on the current page share item's id, each of them flips
     * its checked flag.
     */
    fun toggleItemSelection(item: DialogueContentUiState) {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return

        val newPageItems = getUiState().pageItems.mapIndexed { i, work ->
            if (i == workIndex) {
                work.copy(
                    dialogueContentItems = work.dialogueContentItems.map { msg ->
                        if (msg.id == item.id) msg.copy(checked = !msg.checked) else msg
                    }
                )
            } else work
        }

        getUiState().copy(
            pageItems = newPageItems
        ).also(::setUiState)
    }

    // 当前页有选中的消息时才启动任务
    fun submitSelected() {
        val workIndex = getUiState().currentNum
        if (workIndex < 0 || workIndex >= getUiState().pageItems.size) return

        // The filtered list only decides whether the task starts; PublishTaskCoroutine gets the
        // value -1 and none of the selected items.
        val selectedItems = getUiState().pageItems[workIndex].dialogueContentItems.filter { it.checked }
        if (selectedItems.isNotEmpty()) {
            viewModelScope.launch {
                PublishTaskCoroutine(-1).run()
            }
        }
    }

    fun trackWorkEvent(workId: String, workType: String) {
        // Reports an exposure for the given work, with the current titleFlow value as the third
        // argument.
        TrackManager.trackExposure(workId, workType, titleFlow.value)
    }

    /**
     * Initial state: pageItems starts empty, so until the session loader fills it the current-page
     * helpers return their defaults (empty strings, an empty list, or true from isCurrentIdle),
     * and commentItems starts with four fixed entries.
     */
    val uiStateHolder = mutableStateOf(
        HomeUiState(
            backgroundColor = Color(0xFF496B94),
            chatPromptText = "",
            inputPromptText = "",
            message = "",
            textFieldValue = TextFieldValue(
                ""
            ),
            isEmptyState = true,
            isPlusPressed = false,
            isRequesting = false,
            showVoice = false,
            isLoading = false,
            typingSpeed = 50,
            emptyShow = false,
            isCharacterSelectorVisible = false,
            introduceUiState = IntroduceUiState("\u200b", ""),
            pageItems = emptyList(),
            commentItems = mutableListOf(
                CommentUiState(
                    id = "1",
                    avatarUrl = "http://203.0.113.4:9003/avatar001.jpg",
                    date = "7/29",
                    likeNum = 56,
                    count = 912,
                    name = "湛江",
                    content = "1"
                ),
                CommentUiState(
                    id = "2",
                    avatarUrl = "http://203.0.113.4:9003/avatar002.jpg",
                    date = "7/30",
                    likeNum = 14,
                    count = 912,
                    name = "湛江",
                    content = "2"
                ),
                CommentUiState(
                    id = "3",
                    avatarUrl = "http://203.0.113.4:9003/avatar003.jpg",
                    date = "7/30",
                    likeNum = 0,
                    count = 912+1024,
                    name = "湛江",
                    content = "3"
                ),
                CommentUiState(
                    id = "4",
                    avatarUrl = "http://203.0.113.4:9003/avatar001.jpg",
                    date = "7/30",
                    likeNum = 0,
                    count = 912+1024,
                    name = "湛江",
                    content = "4"
                )
            ),
            interestPreferenceList = listOf(),

            isKeyboardAboutScreenVisible = false,
            interestGender = "女生",
            messageImage = "",
            isBackButtonVisible = false
        )
    )

    /**
     * All the mutators above and below funnel through here, and writing the Compose state lets
     * composables that read it recompose.
     */
    fun setUiState(newState: HomeUiState) {
        uiStateHolder.value = newState
    }

    /**
     * Each call reads the holder again, so a method that calls it several times sees any write
     * made between those calls, including its own.
     */
    fun getUiState(): HomeUiState = uiStateHolder.value
    // The property that most callers read and write; its JVM names keep clear of getUiState/setUiState.
    @get:JvmName("uiStateValue") @set:JvmName("uiStateValue")
    var uiState: HomeUiState by uiStateHolder


    /**
     * The two launches run independently, so sessions and preferences can finish in either order;
     * fetchSessions launches its own coroutine inside the first one.
     */
    init {
        // 启动协程加载初始数据
        viewModelScope.launch {
            fetchSessions {
                // 会话数据加载完成后的回调
            }
        }
        viewModelScope.launch {
            loadPreferences()
        }
    }

    /**
     * Maps each entry of the remote list to an InterestPreference2 (id and name) and stores it as
     * interestPreferences, the available choices, which is separate from interestPreferenceList,
     * the chosen ones.
     */
    suspend fun loadPreferences() {
        val preferenceResult = repository.homeApi.findLikePreferencesList()
        val mappedPreferenceList = preferenceResult.map { likePreference ->
            InterestPreference2(
                preferenceId = likePreference.id,
                preferenceName = likePreference.name
            )
        }
        setUiState(getUiState().copy(interestPreferences = mappedPreferenceList))
    }

    /** The survey's chips: a preference is chosen or, when already chosen (same id), dropped. */
    fun toggleInterestPreference(item: InterestPreference2) {
        val newList = uiState.interestPreferenceList.toMutableList()
        // Matching is by preferenceId only, so an item with the same id but a different name still
        // removes the stored one; example: chosen [a, b], toggling b gives [a], then toggling c
        // gives [a, c].
        val index = newList.indexOfFirst { it.preferenceId == item.preferenceId }
        if (index != -1) newList.removeAt(index) else newList.add(item)
        setUiState(uiState.copy(interestPreferenceList = newList))
    }

    fun setInterestAgeRange(value: String) {
        setUiState(getUiState().copy(interestAgeRange = value))
    }

    /**
     * Each failed lookup (blank ids, no page with workId, no left-side message with messageId)
     * prints a message and returns without playing anything.
     */
    fun onMessageAction(
        workId: String?,
        messageId: String?
    ) {
        if (workId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            println("workId或messageId为空")
            return
        }

        // 从pageItems里找到对应workId的数据
        val workData = getUiState().pageItems.find { it.id == workId }
        if (workData == null) {
            println("未找到workId为 $workId 的页面")
            return
        }

        val bgmUrl = workData.backgroundMusicUrl
        val modeId = workData.modeId

        // 从dialogueContentItems里找到对应messageId的消息
        val messageItem = workData.dialogueContentItems.find {
            it.id == messageId && it.isLeft
        }

        if (messageItem == null) {
            println("未找到messageId为 $messageId 的左侧消息")
            return
        }

        // An introduction message starts the page's background music, and only when the page has a
        // music URL and opening remarks and its lastMsgContent is still empty.
        if (messageItem.isIntroduction) {
            if (bgmUrl.isNotEmpty()
                && workData.openingRemarks.isNotEmpty()
                && workData.lastMsgContent.isEmpty()
            ) {
                AudioPlayerActions.play(
                    url = bgmUrl,
                    onError = { err ->
                        println("播放错误: $err")
                    }
                )
            }
        } else {
            // Other messages are spoken from allContent with bracketed parts removed, using the
            // page's modeId as the tone; example: "（smiles）Hello (waves)" becomes "Hello", while
            // text that is all brackets leaves an empty string and nothing is spoken.
            val text = stripParentheses(messageItem.allContent)
            if (text.isNotEmpty() && modeId.isNotEmpty()) {
                AudioPlayerActions.speakMessage(
                    messageId = messageId,
                    lastMsgContent = text,
                    characterToneId = modeId,
                    workId = workId,
                    onCompletion = {},
                    onError = { err ->
                        println("朗读错误: $err")
                    }
                )
            }
        }
    }

    fun rollbackMessage(
        sessionId: String,
        modeId: String,
        workId: String,
        messageId: String?,
        onSuccess: () -> Unit
    ) {
        // Runs rollbackMessageCoroutine in viewModelScope and passes onSuccess through to it
        // unchanged.
        viewModelScope.launch {
            rollbackMessageCoroutine(sessionId, modeId, workId, messageId, onSuccess)
        }
    }

    fun loadWorkSession(workId: String, sessionId: String) {
        viewModelScope.launch {
            // Builds a MultiTaskCoroutine for this ViewModel with the given ids and invokes it
            // inside viewModelScope.
            MultiTaskCoroutine(this@HomeViewModel, workId, sessionId)()
        }
    }

    /**
     * Returns an empty string when no page has this workId.
     */
    fun getWorkName(workId: String): String {
        val matchedWork = getUiState().pageItems.find { it.id == workId }
        return matchedWork?.name.orEmpty()
    }

    /**
     * Returns the current page's modeId (not its id); with no valid current page it returns an
     * empty string.
     */
    fun getCurrentItemId(): String {
        val idx = getUiState().currentNum
        if (idx in getUiState().pageItems.indices) {
            return getUiState().pageItems[idx].modeId
        }
        return ""
    }


    fun getCurrentMessages(): List<DialogueContentUiState> {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            getUiState().pageItems[idx].dialogueContentItems
        } else emptyList()
    }

    // 获取当前显示的会话ID
    fun getCurrentSessionId(): String {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            getUiState().pageItems[idx].sessionId
        } else ""
    }

    fun getCurrentTitle(): String {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            getUiState().pageItems[idx].name
        } else ""
    }

    /**
     * Returns the current page's showIntroduce flag, and true when currentNum is at or past the
     * end of pageItems, which includes the empty list at startup.
     */
    fun isCurrentIdle(): Boolean {
        val idx = getUiState().currentNum
        return if (idx < getUiState().pageItems.size) {
            getUiState().pageItems[idx].showIntroduce
        } else true
    }

    /**
     * parentId is the field bindSession writes, and the send methods send it as the request's
     * session id.
     */
    fun getCurrentParentId(): String {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            getUiState().pageItems[idx].parentId
        } else ""
    }

    /**
     * Uses the current page's sessionId, but an empty value or "0" is replaced by a fixed id;
     * example: "0" gives the fixed id, "abc" gives "abc", and no valid page gives "".
     */
    fun getSessionIdOrDefault(): String {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            val id = getUiState().pageItems[idx].sessionId
            if (id.isEmpty() || id == "0") "374299065613553664" else id
        } else ""
    }

    // 获取当前模式ID
    fun getCurrentModelId(): String {
        val idx = getUiState().currentNum
        return if (idx in getUiState().pageItems.indices) {
            getUiState().pageItems[idx].id
        } else ""
    }

    /**
     * Writes message, the text that sendMessage and sendImageMessage read and send.
     */
    fun setUserInput(value: String) {
        setUiState(getUiState().copy(message = value))
    }

    fun setModalVisible(visible: Boolean) {
        setUiState(getUiState().copy(showRecommend = visible))
    }

    /**
     * Writes the value into interestGender.
     */
    fun setUserName(value: String) {
        setUiState(getUiState().copy(interestGender = value))
    }

    /**
     * Writes the value into messageImage, which sendImageMessage sends as the image URL.
     */
    fun setSearchQuery(value: String) {
        setUiState(getUiState().copy(messageImage = value))
    }

    fun setProcessing(isRequesting: Boolean) {
        setUiState(getUiState().copy(isRequesting = isRequesting))
    }

    /**
     * Writes the flag into showVoice.
     */
    fun setRecording(isListening: Boolean) {
        setUiState(getUiState().copy(showVoice = isListening))
    }

    /**
     * Writes the flag into isRefreshing; regenerateChat and continueChat set it to true before
     * building their requests.
     */
    fun setSending(isSending: Boolean) {
        setUiState(getUiState().copy(isRefreshing = isSending))
    }

    fun setLoading(isLoading: Boolean) {
        setUiState(getUiState().copy(isLoading = isLoading))
    }

    /**
     * Stores sessionId as parentId on every page whose id equals workId; pages with other ids keep
     * their parentId.
     */
    fun bindSession(workId: String, sessionId: String) {
        val updatedPages = getUiState().pageItems.map { page ->
            if (page.id == workId) {
                page.copy(parentId = sessionId)
            } else {
                page
            }
        }

        val updatedState = getUiState().copy(
            pageItems = updatedPages
        )

        setUiState(updatedState)
    }

    // 重新加载会话，例如在连接恢复后
    fun reloadSession(sessionId: String, onSuccess: () -> Unit = {}) {
        // Runs onSuccess in a viewModelScope coroutine, so the callback is dropped if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            onSuccess()
        }
    }

    // 选择会话
    fun refreshSession(sessionId: String, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            onSuccess()
        }
    }

    /**
     * Empties the dialogue of the page whose id is workId, after its session (sessionId) moved to
     * another character preset.
     */
    fun deleteMessage(workId: String, sessionId: String) {
        // A page is cleared only when both its id and its sessionId match, so a page with the same
        // workId but another session keeps its messages.
        setUiState(getUiState().copy(pageItems = getUiState().pageItems.map { page ->
            if (page.id == workId && page.sessionId == sessionId) page.copy(dialogueContentItems = emptyList()) else page
        }))
    }

    // 清除错误
    fun clearError() {
        setUiState(getUiState().copy(emptyShow = false))
    }

    fun setMultiSelect(value: Boolean) {
        setUiState(getUiState().copy(isMultiSelect = value))
    }

    /**
     * Writes the flag into hasTopCenter.
     */
    fun setCanRegenerate(value: Boolean) {
        setUiState(getUiState().copy(hasTopCenter = value))
    }

    /**
     * Sets showIntroduce on the current page, the flag isCurrentIdle reads; the send methods call
     * this to leave the introduction view before a message goes out.
     */
    fun updateCurrentStatus(showIntroduce: Boolean) {
        val currentWorkIndex = getUiState().currentNum
        val currentWorks = getUiState().pageItems.toMutableList()
        if (currentWorkIndex < currentWorks.size) {
            currentWorks[currentWorkIndex] = currentWorks[currentWorkIndex].copy(showIntroduce = showIntroduce)
            setUiState(getUiState().copy(pageItems = currentWorks))
        }
    }

    /**
     * Hides the comment panel of the page at index; an index at or past the end leaves the state
     * unchanged.
     */
    fun resetItemAt(index: Int) {
        val updatedWorks = getUiState().pageItems.toMutableList()
        if (index < updatedWorks.size) {
            updatedWorks[index] = updatedWorks[index].copy(showComment = false)
            setUiState(getUiState().copy(pageItems = updatedWorks))
        }
    }

    fun setShowDialog(show: Boolean) {
        setUiState(
            getUiState().copy(
                showRewriteDialog = show
            )
        )
    }

    /**
     * Writes the flag into showFullIntroduce.
     */
    fun setCollapsed(collapsed: Boolean) {
        setUiState(getUiState().copy(showFullIntroduce = collapsed))
    }

    fun setSelectedPersona(value: IntroduceUiState) {
        setUiState(getUiState().copy(introduceUiState = value))
    }

    /**
     * modeId is compared with message ids, and onComplete gets the content of the first message
     * removed, or "" when nothing is removed.
     */
    fun removeMessage(modeId: String?, onComplete: (String) -> Unit) {
        var lastMsgContent = ""
        val idx = getUiState().currentNum

        if (idx !in getUiState().pageItems.indices) {
            onComplete(lastMsgContent)
            return
        }

        // A null or blank id clears the whole dialogue of the current page and reports an empty
        // string.
        if (modeId.isNullOrBlank()) {
            // 未指定消息时清空当前页面的全部消息
            val clearedPages = getUiState().pageItems.toMutableList().apply {
                this[idx] = this[idx].copy(dialogueContentItems = emptyList())
            }
            setUiState(getUiState().copy(pageItems = clearedPages))
            onComplete("")
            return
        }

        val currentWork = getUiState().pageItems[idx]
        val items = currentWork.dialogueContentItems

        // Example: messages [A, B, C] and id B keep [A, B] and report C's content; id C or an
        // unknown id leave the list unchanged and report "".
        val deleteIndex = items.indexOfFirst { it.id == modeId }
        if (deleteIndex != -1 && deleteIndex + 1 < items.size) {
            lastMsgContent = items[deleteIndex + 1].content
        }

        val updatedPages = getUiState().pageItems.toMutableList().apply {
            this[idx] = this[idx].copy(
                dialogueContentItems = if (deleteIndex != -1)
                    items.take(deleteIndex + 1) // 删除下一条及其之后的数据
                else
                    items // 如果未找到，则保持不变
            )
        }

        setUiState(getUiState().copy(pageItems = updatedPages))

        onComplete(lastMsgContent)
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun sendMessage(onErrorHandled: ScrollToPageAction) {

        // The introduction is left only when the page is still showing it and the state is
        // immersive; in other cases the flag is kept.
        if (isCurrentIdle() && getUiState().isImmersive) {
            updateCurrentStatus(showIntroduce = false)
        }

        val label = "1"

        val message = getUiState().message

        val contentList = message

        val dialogueContentItems = DialogueContentUiState(
            label, "", message, message, false
        )

        // The user's message joins the current page before the request is built, so it appears
        // before any reply arrives.
        appendItems(listOf(dialogueContentItems))

        // 准备请求参数
        val requestId = Uuid.random().toString()
        // The entry source (titleFlow) is sent as the reason; the bound session as sessionId.
        val reason = titleFlow.value
        val userId = repository.userId ?: ""
        val parentId = getCurrentParentId()
        val sessionIdOrDefault = getSessionIdOrDefault()
        val mode = "chat"
        val model = getCurrentModelId()
        val accessToken = repository.loadHome() ?: ""

        // The bound session (parentId) goes into sessionId and the page's session, with its
        // fallback, into systemModeId; a missing user id or token becomes an empty string.
        val commonParams = AgentMessageRequestCommonParams(
            requestId = requestId,
            reason = reason,
            userId = userId,
            sessionId = parentId,
            systemModeId = sessionIdOrDefault,
            mode = mode,
            token = accessToken
        )

        val chatModeParams = AgentMessageRequestChatModeParams(
            workId = model,
            messages = listOf(
                AgentMessageRequestMessages(
                    content = contentList
                )
            )
        )

        val params = AgentMessageRequestParams(
            commonParams = commonParams,
            chatModeParams = chatModeParams
        )

        // The request runs in its own viewModelScope coroutine, so this suspend function returns
        // without waiting for the reply; message is not cleared here.
        viewModelScope.launch {
            TypingStreamLambda(
                0, this@HomeViewModel,
                params = params,
                onErrorHandled
            )()
        }

    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun sendImageMessage(
        onErrorHandled: ScrollToPageAction
    ) {
        val message = getUiState().message
        val messageImage = getUiState().messageImage

        if (isCurrentIdle() && getUiState().isImmersive) {
            updateCurrentStatus(showIntroduce = false)
        }

        // 构建 content 列表：图片，有文本时再加文本
        val contentList = buildList {
            add(
                MultiContentItem(
                    type = "image_url",
                    image = ImageUrl(url = messageImage)
                )
            )
            if (message.isNotEmpty()) {
                add(
                    MultiContentItem(
                        type = "text",
                        text = message
                    )
                )
            }

        }

        val dialogueContentItems = DialogueContentUiState(
            "1",
            "",
            message.takeIf { it.isNotEmpty() } ?: "",
            message.takeIf { it.isNotEmpty() } ?: "",
            false,
            imageUrl = messageImage,
        )

        appendItems(listOf(dialogueContentItems))

        // 准备请求参数
        val requestId = Uuid.random().toString()
        val reason = titleFlow.value
        val userId = repository.userId ?: ""
        val parentId = getCurrentParentId()
        val sessionIdOrDefault = getSessionIdOrDefault()
        val mode = "chat"
        val model = getCurrentModelId()
        val accessToken = repository.loadHome() ?: ""

        val commonParams = AgentMessageRequestCommonParams(
            requestId = requestId,
            reason = reason,
            userId = userId,
            sessionId = parentId,
            systemModeId = sessionIdOrDefault,
            mode = mode,
            token = accessToken
        )

        // Unlike sendMessage, the content goes in userInputMultiContent, and the stream is started
        // with 1 as its first argument where sendMessage passes 0.
        val chatModeParams = AgentMessageRequestChatModeParams(
            workId = model,
            messages = listOf(
                AgentMessageRequestMessages(
                    userInputMultiContent = contentList
                )
            )
        )

        val params = AgentMessageRequestParams(
            commonParams = commonParams,
            chatModeParams = chatModeParams
        )

        viewModelScope.launch {
            TypingStreamLambda(
                1, this@HomeViewModel,
                params = params,
                onErrorHandled
            )()
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun regenerateChat(
        messageId: String,
        onErrorHandled: ScrollToPageAction
    ) {
        // The catch covers only building the request and calling launch; an exception thrown
        // inside the launched ChatReplyLambda does not reach it, so it does not reset
        // isRefreshing.
        try {
            // 设置加载状态
            setSending(true)

            if (isCurrentIdle() && getUiState().isImmersive) {
                updateCurrentStatus(showIntroduce = false)
            }

            val requestId = Uuid.random().toString()

            val userId = repository.userId ?: ""
            val parentId = getCurrentParentId()
            val sessionId = getSessionIdOrDefault()
            val model = getCurrentModelId()
            val accessToken = repository.loadHome() ?: ""

            // Positional arguments in order: request id, user id, bound session (parentId), page
            // session with fallback, token.
            val commonParams = ChatRegenerateCommonParams(
                requestId,
                userId,
                parentId,
                sessionId,
                accessToken
            )

            // Only the id of the message to regenerate is sent, together with the current page id
            // as workId.
            val chatModeParams = ChatRegenerateChatModeParams(
                workId = model,
                messages = listOf(
                    ChatRegenerateMessage(
                        id = messageId
                    )
                )
            )

            val toolModeParams = ChatRegenerateToolModeParams()

            val params = ChatRegenerateRequestParams(
                commonParams = commonParams,
                chatModeParams = chatModeParams,
                toolModeParams = toolModeParams
            )

            viewModelScope.launch {
                // Regenerating passes mode 1 and continueChat passes mode 0; both hand the
                // launched coroutine's scope to the ChatReplyLambda invocation.
                ChatReplyLambda(
                    params = params,
                    onUpdate = onErrorHandled,
                    viewModel = this@HomeViewModel, mode = 1
                )(this)
            }

        } catch (e: Exception) {
            println("continueChat error: ${e.message}")
            setSending(false)
        }
    }


    @OptIn(ExperimentalUuidApi::class)
    suspend fun continueChat(
        onErrorHandled: ScrollToPageAction
    ) {
        try {
            // 设置加载状态
            setSending(true)

            if (isCurrentIdle() && getUiState().isImmersive) {
                updateCurrentStatus(showIntroduce = false)
            }

            val requestId = Uuid.random().toString()

            val userId = repository.userId ?: ""
            val parentId = getCurrentParentId()
            val sessionId = getSessionIdOrDefault()
            val model = getCurrentModelId()
            val accessToken = repository.loadHome() ?: ""

            val commonParams = ChatContinueCommonParams(
                requestId,
                userId,
                parentId,
                sessionId,
                accessToken
            )

            // Continuing sends no messages, only the current page id as workId.
            val chatModeParams = ChatContinueChatModeParams(
                workId = model
            )

            val toolModeParams = ChatContinueToolModeParams()

            val params = ChatContinueRequestParams(
                commonParams = commonParams,
                chatModeParams = chatModeParams,
                toolModeParams = toolModeParams
            )

            viewModelScope.launch {
                ChatReplyLambda(
                    params = params,
                    onUpdate = onErrorHandled,
                    viewModel = this@HomeViewModel, mode = 0
                )(this)
            }

        } catch (e: Exception) {
            println("continueChat error: ${e.message}")
            setSending(false)
        }
    }

    fun confirmAction(
        lengthyOperation: () -> Unit,
        operation: () -> Unit
    ) {
        // Passes both callbacks unchanged to loadHomeCoroutine inside viewModelScope.
        viewModelScope.launch {
            loadHomeCoroutine(
                lengthyOperation,
                operation
            )
        }
    }

    /**
     * Like appendItems, but the target page is chosen by workId instead of currentNum, and every
     * page with that id receives the items.
     */
    fun addItemsToWork(
        workId: String,
        items: List<DialogueContentUiState>
    ) {
        if (items.isEmpty()) return

        val updatedPages = getUiState().pageItems.map { page ->
            if (page.id == workId) {
                // 更新目标页面
                page.copy(
                    dialogueContentItems = page.dialogueContentItems + items
                )
            } else {
                page
            }
        }

        setUiState(
            getUiState().copy(
                pageItems = updatedPages
            )
        )
    }


    fun fetchSessions(
        success: () -> Unit
    ) {
        // Starts HomeChatLoader for this ViewModel with 1 as its first argument and passes success
        // through to it.
        viewModelScope.launch {
            HomeChatLoader(
                1, this@HomeViewModel,
                success
            )()
        }
    }

    companion object {
        @JvmStatic
        fun stripParentheses(text: String): String {
            // 去掉所有括号内容（包括全角、半角）
            return text.replace(Regex("[\\(（][^)\\）]*[\\)）]"), "")
                .trim()
        }
    }
}
