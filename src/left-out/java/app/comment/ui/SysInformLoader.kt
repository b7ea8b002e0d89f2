package app.comment.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import kotlinx.coroutines.launch

internal class SysInformLoader(private val mode: Int, private val viewModel: SysInformViewModel) {

    // Mode 0 loads the next page; any other mode refreshes from the first page.
    fun load() {
        when (mode) {
            0 -> {
                // A load already running, or no pages left, makes this call a no-op, so repeated
                // scroll triggers never start two loads.
                if (viewModel.state.value.isLoadingMore || !viewModel.state.value.hasMore) return
                viewModel.state.value = viewModel.state.value.copy(isLoadingMore = true)
                // The page number is stored before loading starts. For example, from page 2 this
                // requests and records page 3.
                val nextPage = viewModel.state.value.currentPage + 1
                viewModel.state.value = viewModel.state.value.copy(currentPage = nextPage)
                viewModel.viewModelScope.launch { loadMessages(nextPage) }
            }
            else -> {
                viewModel.state.value = viewModel.state.value.copy(isRefreshing = true, currentPage = 1)
                viewModel.viewModelScope.launch { loadMessages(1) }
            }
        }
    }
    private suspend fun loadMessages(page: Int) {
        val mockMessages = (1..10).map { i ->
            val index = (page - 1) * 10 + i
            NotificationItem(
                id = "notification_$index",
                type = if (i % 3 == 0) "system" else "like",
                content = if (i % 3 == 0) "系统通知：您的账号已完成实名认证" else "UserName$index点赞了您的帖子「示例帖子标题ようこそ」",
                time = "${i}小时前",
                isRead = i % 3 == 0
            )
        }

        // Paging stops after page 3, capping the list at 30 items.
        val newHasMore = page < 3
        // New items are appended, and both loading flags are cleared in the same update.
        val newState = viewModel.state.value.copy(
            messages = viewModel.state.value.messages + mockMessages,
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = newHasMore
        )
        viewModel.state.value = newState

    }
}
