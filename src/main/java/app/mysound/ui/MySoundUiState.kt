/*
 * Paging snapshot of the sound list; by default more pages remain and nothing is loading.
 */
package app.mysound.ui

import com.dalmeren.phantombox.screens.mySound.MySoundState

data class MySoundUiState(
    val mySounds         : List<MySoundState>,
    val hasMore          : Boolean = true,
    val currentPage      : Int,
    val isRefreshing     : Boolean = false,
    val isLoadingMore    : Boolean = false
)
