/*
 * Immutable screen state replaced by copy on each change; paging restarts at currentPage 1 and
 * pageSize defaults to 10 items.
 */
package app.selectrole.ui

import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData

data class SelectRoleUiState(
    val selectRoleQuery: String,
    val filterCondition: String,
    val selectedRoleList: List<SelectedRoleData>,
    val characterSquareList: List<SelectRoleData>,

    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10,
)
