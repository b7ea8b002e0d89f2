/*
 * Sends values from any collected flow to one screen reaction, chosen by the branch number.
 * viewModel and stateHolder are untyped, and each branch casts them to the types it needs, so the
 * wrong type for a branch throws ClassCastException on the first emission. Branches 3 and 6 pass
 * list layout snapshots to the two paging helpers, which share one prefetch rule. Most other
 * branches act on a single value and then clear the saved-state key that carried it.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridLayoutInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import app.tracking.TrackManager
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadProgress
import upload.UploadSuccess
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.my.BlackListUiState
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector，按 [branch] 把 collect() 收到的值分发到对应的逻辑分支
 *
 * 变体说明（branch 编号）：
 *   0: 上传事件回调（进度 / 成功 / 失败）
 *   1: loginByCode — 值为 true 时验证码登录
 *   2: loginByPassword — 值为 true 时密码登录
 *   3: blackList — 黑名单列表滚动接近底部时加载更多
 *   4: drafts — 刷新草稿并清除 workId saved state
 *   5: feedback — 删除图片后的回调，清空 saved state
 *   6: myScreen — 我的作品列表滚动接近底部时加载更多
 *   7: 删除用户作品后的回调
 *   8: 选择角色后回调
 *   9: 从 Map 中取出对应 key 的布尔值并转发
 *   10: 调用 ActionMenu 并重置播放状态
 *   其他: HomeScreen - 返回到首页后的埋点
 */
class ScreenEventCollector(
    private val branch: Int,
    private val viewModel: Any?,
    private val stateHolder: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 expects a MutableState<Boolean> uploading flag and a HomeViewModel;
                // success and failure both set the flag back to false.
                val state = stateHolder as MutableState<Boolean>

                val viewModel = viewModel as HomeViewModel
                when (val event = value as UploadEvent) {
                    is UploadProgress -> {
                        // Integer percent, truncated: 512 of 2048 bytes gives 0.25 × 100 = 25.
                        val progress = ((event.bytesSent.toFloat() / event.totalBytes) * 100).toInt()
                        println("上传进度: $progress%")
                    }

                    is UploadSuccess -> {
                        println("上传成功: ${event.url}")
                        // The uploaded URL becomes the search query, and the view model is set to
                        // loading and not collapsed.
                        viewModel.setSearchQuery(event.url)
                        viewModel.setLoading(true)
                        viewModel.setCollapsed(false)
                        state.value = false
                    }

                    is UploadFailure -> {
                        println("上传失败: ${event.message}")
                        NativeToast.show("上传失败: ${event.message}", ToastDuration.SHORT, ToastGravity.CENTER)
                        state.value = false
                    }
                }
            }

            1 -> {
                // Only true starts a login; stateHolder is passed on as the completion callback.
                if (value as Boolean) {
                    val viewModel = viewModel as LoginViewModel
                    viewModel.loginByCode(onComplete = stateHolder as () -> Unit)
                }
            }

            2 -> {
                if (value as Boolean) {
                    val viewModel = viewModel as LoginViewModel
                    val onDismiss = stateHolder as () -> Unit
                    viewModel.loginByPassword(onComplete = onDismiss)
                }
            }

            3 -> {
                onBlackListScrolled(value as LazyListLayoutInfo)
            }

            4 -> {
                // Every emitted value reloads the drafts; the value itself is only logged.
                println("草稿 workId my: $value")
                val vm = viewModel as DraftsViewModel
                vm.load()
                val navController = stateHolder as SavedStateHandle
                navController.remove<Any?>("createRole_draft_workId")
            }

            5 -> {
                // An empty string is ignored. After the image is removed, the key is written back
                // as an empty string, so a repeat delivery of that value does nothing.
                if ((value as String).isNotEmpty()) {
                    val vm = viewModel as FeedbackViewModel
                    vm.removeImage(value)
                    val navController = stateHolder as SavedStateHandle
                    navController["deleteUrl"] = ""
                }
            }

            6 -> {
                onMyWorksScrolled(value as LazyStaggeredGridLayoutInfo)
            }

            7 -> {
                if ((value as String).isNotEmpty()) {
                    println("删除用户作品：$value")
                    val vm = viewModel as MyViewModel
                    // Reloads the works with an empty argument, then removes the deleted id from
                    // the current back stack entry; the safe calls skip the removal when there is
                    // no entry.
                    vm.load("")
                    val navController = stateHolder as NavController
                    navController.currentBackStackEntry
                        ?.savedStateHandle?.remove<String>("deleteWorkIdDetail")
                }
            }

            8 -> {
                val selectedRoleData = value as SelectedRoleData
                val savedState = stateHolder as SavedStateHandle
                // The role is selected only when id, name and avatar are all non-empty, but the
                // four search_role keys are cleared in every case.
                if (selectedRoleData.id.isNotEmpty() && selectedRoleData.name.isNotEmpty() && selectedRoleData.avatar.isNotEmpty()) {
                    val vm = viewModel as SelectRoleViewModel
                    vm.toggleRole(
                        selectedRoleData.id,
                        selectedRoleData.name,
                        selectedRoleData.avatar,
                        true
                    )
                }
                savedState.remove<Any?>("search_role_id")
                savedState.remove<Any?>("search_role_name")
                savedState.remove<Any?>("search_role_avatar")
                savedState.remove<Any?>("search_role_isAuthor")
            }

            // Looks up the key held in stateHolder in the emitted map and forwards the Boolean to
            // the collector held in viewModel; a missing key forwards false.
            9->{
                (viewModel as FlowCollector<Boolean>).emit((value as Map<String,Boolean>)[stateHolder as String] ?: false)
            }
            // Runs the held action first, then marks the global audio player as not playing.
            10->{
                (viewModel as ClickActionLambda).invoke()
                (stateHolder as GlobalAudioPlayerViewModel).isPlayingState.value=false

            }
            else -> {
                // Handle return_to_home from target screens
                println("埋点：从其他页面返回到 HomeScreen，设置 setIsExitingWorkPage(true)")
                // Tracking is switched on before the exposure event is sent.
                TrackManager.enabled = true  // 开启打点
                val vm = viewModel as HomeViewModel

                // The work type comes from the current page item only when currentNum is a valid
                // index; for example, currentNum 5 with 3 items sends "".
                TrackManager.trackExposure(
                    vm.getCurrentModelId(),
                    vm.uiState.currentNum.let { idx ->
                        if (idx in vm.uiState.pageItems.indices) vm.uiState.pageItems[idx].workType else ""
                    },
                    vm.titleState.value,

                )
                val setIsExitedWorkPage = stateHolder as SavedStateHandle
                setIsExitedWorkPage.remove<Any?>("return_to_home")
            }



        }
    }

    /**
     * Loads the next blacklist page when the last visible row is within five of the end, the state
     * in stateHolder has more pages, and nothing is loading. For example, with 20 items and last
     * visible index 15, the threshold is 20 − 5 = 15, so loading starts.
     */
    suspend fun onBlackListScrolled(state: LazyListLayoutInfo) {
        val myViewModelState = stateHolder as State<BlackListUiState>

        val totalItemsCount = state.totalItemsCount
        // No visible items gives -1. With fewer than five items the threshold is negative, so even
        // -1 passes: 3 items gives a threshold of -2.
        val lastVisibleItemIndex = state.visibleItemsInfo.lastOrNull()?.index ?: -1
        // 滚动到倒数第5条即加载下一页
        val prefetchDistance = 5

        // 只在有数据时进行分页加载
        if (totalItemsCount > 0 && lastVisibleItemIndex >= (totalItemsCount - prefetchDistance)) {
            if (myViewModelState.value.hasNext && !myViewModelState.value.isLoading) {
                // The state is checked before the 200 ms wait and is not read again after it.
                delay(200)
                val viewModel3 = viewModel as BlackListViewModel
                viewModel3.loadBlackList()
            }
        }
    }

    /**
     * Uses the same paging rule as the blacklist helper, applied to the staggered grid with
     * MyUiState and MyViewModel.loadNextPage.
     */
    suspend fun onMyWorksScrolled(state: LazyStaggeredGridLayoutInfo) {
        val myViewModelState = stateHolder as State<MyUiState>

        val totalItemsCount = state.totalItemsCount
        val lastVisibleItemIndex = state.visibleItemsInfo.lastOrNull()?.index ?: -1
        val prefetchDistance = 5

        // An empty grid returns early, so no page is requested until the grid has at least one
        // item.
        if (totalItemsCount <= 0) return

        if (lastVisibleItemIndex >= (totalItemsCount - prefetchDistance)) {
            if (myViewModelState.value.hasNext && !myViewModelState.value.isLoading) {
                delay(200)
                val viewModel1 = viewModel as MyViewModel
                viewModel1.loadNextPage()
            }
        }
    }
}
