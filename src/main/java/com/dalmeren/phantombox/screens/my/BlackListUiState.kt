/*
 * Blacklist screen state: the rows shown, paging counters, and flags that stop loadMore from
 * overlapping itself or running past the last page.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.BlackUserInfo
import kotlinx.serialization.Serializable

@Serializable
data class BlackListUiState(
    val blackUserList: List<BlackUserInfo> = emptyList(),
    val hasNext: Boolean = true,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val currentPage: Int = 0,
    val pageSize: Int = 10,
)
