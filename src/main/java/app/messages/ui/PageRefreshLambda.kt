package app.messages.ui

import app.mysound.ui.MySoundUiState
import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import com.dalmeren.phantombox.screens.my.FansListResult
import com.dalmeren.phantombox.screens.my.FollowListResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * A suspend function object taking a CoroutineScope, whose kind picks one of several branches;
 * each branch casts target and extra to the types it needs, so a wrong pairing throws
 * ClassCastException when run. In most branches page is a 1-based page number, but in kind 6 it is
 * an index into a list.
 */
class PageRefreshLambda(
    private val page: Int,
    private val kind: Int,
    private val target: Any,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored and run does the work, so an instance can be handed straight
     * to anything expecting a suspend (CoroutineScope) -> Unit block, such as launch.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * The paging branches clear isRefreshing and isLoadingMore on each exit they handle: on
     * success, on exhausted data and in their catch blocks.
     */
    suspend fun run() {
        // 直接用 kind 做 switch
        when (kind) {

            0 -> {
                val model = target as MessagesViewModel
                val st = model.state
                val s = st.value
                // The guard reads currentPage from state, not the page argument. Page 1 in state
                // always fetches, so a refresh still works after the list ran out; otherwise, with
                // hasMore false, no fetch happens.
                if (!s.hasMore && s.currentPage!=1){
                    // The 500 ms pause before clearing the flags keeps the loading indicator
                    // visible briefly even when there is nothing to load.
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    // 按偏移量分页，每页 10 条
                    val pageData = model.messagesRepository.dataSource.generateMessages((page - 1) * 10, 10)
                    // Page 1 replaces the list as a refresh; other pages append to the list
                    // captured in s before the fetch.
                    val newList = if (page == 1) pageData else s.messages + pageData
                    // hasMore stays true only when a full page of 10 came back; 7 items set it
                    // false and block later loads through the guard above.
                    st.value = st.value.copy(
                        messages = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10
                    )
                } catch (e: Exception) {
                    // On failure the existing list and hasMore are kept; only the loading flags
                    // are cleared.
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Same flow as kind 0, fed by the attention API and writing the attention list.
            1 -> {
                val model = target as AttentionViewModel
                val st = model.state
                val s = st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    val pageData = model.attentionRepository.attentionApi.getAttentionList((page - 1) * 10, 10)
                    val newList = if (page == 1) pageData else s.attention + pageData
                    st.value = st.value.copy(
                        attention = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Same flow as kind 0, loading comments into the comments list.
            2 -> {
                val model = target as CommentViewModel
                val st = model.state
                val s = st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    val pageData = model.commentRepository.dataSource.loadComments((page - 1) * 10, 10)
                    val newList = if (page == 1) pageData else s.comments + pageData
                    st.value = st.value.copy(
                        comments = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Same flow as kind 0, filling receivedLike from generated likes.
            3 -> {
                val model = target as ReceivedLikeViewModel
                val st = model.state
                val s = st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    val pageData = model.receivedLikeRepository.dataSource.generateLikes((page - 1) * 10, 10)
                    val newList = if (page == 1) pageData else s.receivedLike + pageData
                    st.value = st.value.copy(
                        receivedLike = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Same flow as kind 0, filling sysInform from generated notifications.
            4 -> {
                val model = target as SysInformViewModel
                val st = model.state
                val s = st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    val pageData = model.sysInformRepository.dataSource.generateNotifications((page - 1) * 10, 10)
                    val newList = if (page == 1) pageData else s.sysInform + pageData
                    st.value = st.value.copy(
                        sysInform = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Here the view model arrives in extra and target must be a String, which is passed to
            // loadPlots together with the page number.
            5 -> {
                val morePlotsStoriesViewModel = extra as MorePlotsStoriesViewModel
                val state = morePlotsStoriesViewModel.state
                // isLoadingMore works as a re-entry guard, so a second call while one load is
                // running returns at once, as it does when hasMore is false.
                if (state.value.isLoadingMore||!state.value.hasMore) return
                state.value = state.value.copy(
                    isLoadingMore = true
                )
                // The next page is computed from state, so the page argument is not used in this
                // branch.
                val nextPage = state.value.currentPage + 1
                morePlotsStoriesViewModel.loadPlots(target as String, nextPage)
                // currentPage only advances after loadPlots returns; this branch has no catch
                // block.
                state.value = state.value.copy(
                    isLoadingMore = false,
                    currentPage = nextPage
                )
            }

            // page is an index into workInfoList and target is a no-argument callback.
            6 -> {
                val draftsViewModel = extra as DraftsViewModel
                val state = draftsViewModel.mutableState
                // page must be a valid index into the current list, or this throws
                // IndexOutOfBoundsException.
                val id = state.value.workInfoList[page].workId
                val deleted = draftsViewModel.repository.fetchSummary(id)
                // Comparing with true treats both false and null as not deleted, leaving the list
                // untouched.
                if (deleted == true) {
                    // Removing from a copy gives state a new list instance instead of changing the
                    // one already held.
                    val newList = state.value.workInfoList.toMutableList()
                    newList.removeAt(page)
                    state.value = state.value.copy(workInfoList = newList)
                    // The callback runs only when the removal left the list empty.
                    if (newList.isEmpty()) {
                        (target as ()->Unit)()
                    }
                }
            }

            // Paging flow like kind 0, but the fetch takes the user id from state.
            7-> {
                val vm = target as FansViewModel
                val st = vm.uiState
                val s=st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    // The safe cast yields null when the result is not a FansListResult; that
                    // empties the list on page 1, leaves it unchanged on later pages, and sets
                    // hasMore false.
                    val result = vm.followRepository.fetchAttentions((page - 1) * 10 ,10,s.userId) as? FansListResult
                    val newList = if (page == 1) result?.list.orEmpty() else s.fans + result?.list.orEmpty()
                    // hasMore comes from the server's hasNext flag rather than from how many items
                    // came back.
                    val hasNext = result?.hasNext ?: false
                    st.value = st.value.copy(
                        fans = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = hasNext
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }


            // Same as kind 7, with the result cast to FollowListResult and stored in the follow
            // list of mutableState.
            8 -> {
                val vm = target as FollowViewModel
                val st = vm.mutableState
                val s=st.value
                if (!s.hasMore && s.currentPage!=1){
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                try {
                    val result = vm.followRepository.fetchFans((page - 1) * 10 ,10,s.userId) as? FollowListResult
                    val newList = if (page == 1) result?.list.orEmpty() else s.follow + result?.list.orEmpty()
                    val hasNext = result?.hasNext ?: false
                    st.value = st.value.copy(
                        follow = newList,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = hasNext
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // The view model comes from extra and target is a MySoundUiState snapshot; this branch
            // has no hasMore guard, so callers decide whether to load.
            9 -> {
                val vm = extra as MySoundViewModel
                vm._uiState.update {
                    it.copy(
                        isLoadingMore = true
                    )
                }
                try {
                    // The next page is derived from the snapshot in target, not from the live
                    // state.
                    val nextPage = (target as MySoundUiState).currentPage + 1
                    val newData = vm.loadPage(nextPage)
                    // Appending through it inside update builds on the latest mySounds value;
                    // hasMore is true only when a full pageSize batch arrived.
                    vm._uiState.update {
                        it.copy(
                            mySounds = it.mySounds + newData,
                            hasMore = newData.size >= vm.pageSize,
                            currentPage = nextPage,
                            isLoadingMore = false
                        )
                    }
                } catch (e: Exception) {
                    // On failure the stack trace is printed and only the loading flag is cleared,
                    // so currentPage does not advance.
                    e.printStackTrace()
                    vm._uiState.update {
                        it.copy(
                            isLoadingMore = false
                        )
                    }
                }
            }

            // Paging flow like kind 0, but the page number goes straight to createMockRoles.
            10 -> {
                val vm = target as SearchRoleViewModel
                val st = vm.mutableState
                val s = st.value

                if (!s.hasMore && s.currentPage != 1) {
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                // Each accepted load waits 500 ms before the roles are created.
                delay(500)
                try {
                    val pageData = vm.createMockRoles(page)
                    val newList = if (page == 1) pageData else (s.characterSquareList + pageData)

                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10,
                        characterSquareList = newList
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            // Same as kind 10, plus a filter on the condition held in state.
            11 -> {
                val vm = target as SelectRoleViewModel
                val st = vm.mutableState
                val s = st.value

                if (!s.hasMore && s.currentPage != 1) {
                    delay(500)
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                    return
                }

                delay(500)
                try {
                    val pageData = vm.createMockRoles(page)
                    val newList = if (page == 1) pageData else (s.characterSquareList + pageData)

                    // 根据筛选条件过滤
                    val filteredList = if (s.filterCondition == "我创建的角色") {
                        // When filterCondition equals the literal above, the list is emptied, yet
                        // hasMore is still set from pageData's size.
                        emptyList()
                    } else {
                        newList
                    }

                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = pageData.size >= 10,
                        characterSquareList = filteredList
                    )
                } catch (e: Exception) {
                    st.value = st.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false
                    )
                }
            }

            else -> {
                // Used for any kind not matched above; extra is the running flag and target the
                // status text. The generic casts cannot check the type parameter, so only the
                // MutableState part is verified here.
                val isTrue = extra as MutableState<Boolean>
                val statusText = target as MutableState<String>
                var count = 0

                // If the flag is already false, the text is never touched.
                if (!isTrue.value) {
                    return // 直接退出协程
                }

                // The loop stops only when the flag turns false elsewhere or the coroutine is
                // cancelled during delay; the flag is rechecked every 500 ms.
                while (isTrue.value) {
                    // count cycles 1, 2, 3, 1: from 3, 3 % 3 + 1 gives 1.
                    count = count % 3 + 1
                    val dots = ".".repeat(count)
                    // The text is the literal prefix followed by one to three dots.
                    statusText.value = "认证中$dots"
                    delay(500)
                }
            }
        }
    }
}
