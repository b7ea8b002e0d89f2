package com.dalmeren.phantombox.screens.selectRole

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.ui.PageRefreshLambda
import repository.RolesDataSource
import selectrole.CollectActionActionViewModel
import app.selectrole.ui.SelectRoleData
import app.selectrole.ui.SelectRoleUiState

/**
 * Select Role ViewModel
 * 使用 StateFlow 实现 MVVM 模式
 */
class SelectRoleViewModel(
    selectRoleRepository: RolesDataSource
) : ViewModel() {
    private val mutableState = MutableStateFlow(
        SelectRoleUiState("", "角色广场", emptyList(), emptyList(), false, false, true, 1)
    )
    val state: StateFlow<SelectRoleUiState> = mutableState.asStateFlow()

    /**
     * Page 1 loads on creation, inside viewModelScope, so the work ends when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch {
            CollectActionActionViewModel(this@SelectRoleViewModel, 1)
        }
    }

    fun loadRoles(page: Int) {
        viewModelScope.launch {
            PageRefreshLambda(this@SelectRoleViewModel, page)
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
