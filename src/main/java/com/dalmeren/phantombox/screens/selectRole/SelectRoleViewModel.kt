package com.dalmeren.phantombox.screens.selectRole

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import androidx.navigation.NavController
import app.selectrole.ui.SelectedRoleDataLambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.repository.RoleUseCase
import app.selectrole.ui.LoadRolesCoroutine
import app.selectrole.ui.SelectRoleData
import app.selectrole.ui.SelectRoleUiState

/**
 * Select Role ViewModel
 * 使用 StateFlow 实现 MVVM 模式
 */
class SelectRoleViewModel(
    selectRoleRepository: RoleUseCase
) : ViewModel() {
    val mutableState = MutableStateFlow(
        SelectRoleUiState("", "角色广场", emptyList(), emptyList(), false, false, true, 1)
    )
    val state: StateFlow<SelectRoleUiState> = mutableState.asStateFlow()

    /**
     * Page 1 loads on creation, inside viewModelScope, so the work ends when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch {
            LoadRolesCoroutine(this@SelectRoleViewModel, 1)()
        }
    }

    /**
     * Page 1 replaces the square's list and later pages append to it; the "我创建的角色" filter
     * shows none. After the last page only the flags are cleared. (The same rule stands as kind 11
     * of app.messages.ui.PageRefreshLambda, a dispatcher that waits on other screens.)
     */
    fun loadRoles(page: Int) {
        viewModelScope.launch {
            val s = mutableState.value
            if (!s.hasMore && s.currentPage != 1) {
                delay(500)
                mutableState.update { it.copy(isRefreshing = false, isLoadingMore = false) }
                return@launch
            }
            delay(500)
            val pageData = createMockRoles(page)
            mutableState.update {
                val newList = if (page == 1) pageData else (it.characterSquareList + pageData)
                it.copy(
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = pageData.size >= 10,
                    characterSquareList = if (it.filterCondition == "我创建的角色") emptyList() else newList
                )
            }
        }
    }
    
    /**
     * 创建模拟角色数据
     */
    fun createMockRoles(page: Int): List<SelectRoleData> {
        // Ten roles per page. Even indices get 男. Index 0 gets tags 标签1 and 标签2, while index 2
        // gets 标签3 and 标签2.
        return (0 until 10).map { index ->
            val id = "role_${page}_$index"
            SelectRoleData(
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
    
    /**
     * Takes the role that the role search hands back on this page's saved state (the
     * "search_role_*" keys of app.searchrole.NavigateBackAction) into the selection, then clears
     * the keys: case 8 of the decompiled app.home.ui.ScreenEventCollector. A role is added only
     * with id, name and avatar all set. Runs while the screen is shown.
     */
    suspend fun initData(navController: NavController) {
        val savedState = navController.currentBackStackEntry?.savedStateHandle ?: return
        combine(
            savedState.getStateFlow("search_role_id", ""),
            savedState.getStateFlow("search_role_avatar", ""),
            savedState.getStateFlow("search_role_name", ""),
            savedState.getStateFlow("search_role_isAuthor", false),
            SelectedRoleDataLambda,
        ).collect { role ->
            if (role.id.isNotEmpty() && role.name.isNotEmpty() && role.avatar.isNotEmpty()) {
                toggleRole(role.id, role.avatar, role.name, role.isAuthor)
            }
            savedState.remove<Any?>("search_role_id")
            savedState.remove<Any?>("search_role_name")
            savedState.remove<Any?>("search_role_avatar")
            savedState.remove<Any?>("search_role_isAuthor")
        }
    }

    /**
     * 切换角色选中状态
     */
    fun toggleRole(id: String, avatar: String, name: String, isAuthor: Boolean) {
        // The toggle matches on id only. A match is removed whatever avatar, name or isAuthor are
        // passed. Otherwise the role is appended, so the list keeps click order and holds each id
        // once. update may rerun this block if the state changed meanwhile.
        mutableState.update { state ->
            val currentList = state.selectedRoleList
            val existingIndex = currentList.indexOfFirst { it.id == id }
            
            val newList = if (existingIndex != -1) {
                // 取消选中：从列表中删除
                currentList.toMutableList().apply { removeAt(existingIndex) }
            } else {
                // 选中：添加到列表末尾
                currentList + SelectedRoleData(
                    id = id,
                    avatar = avatar,
                    name = name,
                    isAuthor = isAuthor
                )
            }
            state.copy(selectedRoleList = newList)
        }
    }
}
