/*
 * Keeps the role-search screen's state in a StateFlow and fills it with generated roles, ten per
 * page, each after a half-second delay. Work starts in the view model's scope at construction, and
 * loadRoles replaces or appends to the list while clearing the refresh and load-more flags.
 */
package com.dalmeren.phantombox.screens.searchRole

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.SearchRoleDataSource
import app.searchrole.SearchRoleActionLambda
import app.searchrole.SearchRoleData
import app.searchrole.SearchRoleUiState

/**
 * Search Role ViewModel
 * 使用 StateFlow 实现 MVVM 模式
 */
class SearchRoleViewModel(
    searchRoleRepository: SearchRoleDataSource
) : ViewModel() {
    
    // UI State
    val mutableState = MutableStateFlow(SearchRoleUiState("", characterSquareList = emptyList(), isRefreshing = false, isLoadingMore = false, hasMore = true, currentPage = 1))
    /**
     * Read-only view for the UI. Writes go through mutableState, which stays public so other
     * classes can update it.
     */
    val state: StateFlow<SearchRoleUiState> = mutableState.asStateFlow()
    
    init {
        viewModelScope.launch {
            SearchRoleActionLambda(this@SearchRoleViewModel, 1).invoke()
        }
    }
    
    /**
     * 加载角色列表
     */
    fun loadRoles(page: Int) {
        // Page 1 replaces the list and later pages append to it; after the last page only the
        // flags are cleared. (The same rule stands as kind 10 of app.messages.ui.PageRefreshLambda,
        // a dispatcher that waits on other screens.)
        viewModelScope.launch {
            val s = mutableState.value
            // The load is skipped only when an earlier page set hasMore false and currentPage is
            // not 1. For example, with hasMore false and currentPage 3, the call only clears both
            // flags after the delay.
            if (!s.hasMore && s.currentPage != 1) {
                delay(500)
                mutableState.update { it.copy(isRefreshing = false, isLoadingMore = false) }
                return@launch
            }
            delay(500)
            val pageData = createMockRoles(page)
            // createMockRoles always returns 10 items, so hasMore comes out true after every load.
            mutableState.update {
                it.copy(
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = pageData.size >= 10,
                    characterSquareList = if (page == 1) pageData else (it.characterSquareList + pageData)
                )
            }
        }
    }
    
    /**
     * 创建模拟角色数据
     */
    fun createMockRoles(page: Int): List<SearchRoleData> {
        // Ids take the form role_<page>_<index>, so page 2, index 3 gives role_2_3 with name
        // suffix 2-4. Ids stay unique across appended pages. For index 3, the tags are 标签1 and
        // 标签3.
        return (0 until 10).map { index ->
            val id = "role_${page}_$index"
            SearchRoleData(
                id = id,
                avatar = "https://picsum.photos/166/224?random=$id",
                name = "角色${page}-${index + 1}",
                sex = if (index % 2 == 0) "男" else "女",
                tags = listOf(
                    "标签${index % 3 + 1}",
                    "标签${index % 2 + 2}"
                )
            )
        }
    }
}
