package com.dalmeren.phantombox.screens.searchRole

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.messages.ui.PageRefreshLambda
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
    private val _state = MutableStateFlow(SearchRoleUiState("", emptyList(), false, false, true, 1))
    val state: StateFlow<SearchRoleUiState> = _state.asStateFlow()
    
    /**
     * Page 1 loads as soon as the view model is created. Work in viewModelScope is cancelled when
     * the view model is cleared.
     */
    init {
        viewModelScope.launch {
            SearchRoleActionLambda(this@SearchRoleViewModel, 1)
        }
    }
    
    /**
     * 加载角色列表
     */
    fun loadRoles(page: Int) {
        viewModelScope.launch {
            PageRefreshLambda(this@SearchRoleViewModel, page)
        }
    }
    
    /**
     * 创建模拟角色数据
     */
    fun createMockRoles(page: Int): List<SearchRoleData> {
        // This always returns 10 roles with ids "role_<page>_<index>". For example, page 2 gives
        // role_2_0 to role_2_9, named 角色2-1 to 角色2-10, so ids do not repeat across pages.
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
