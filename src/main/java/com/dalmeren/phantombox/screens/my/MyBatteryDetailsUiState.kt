/*
 * Paged battery-detail list state; page 0 and hasNext true let the first load ask for page 1.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.BatteryDetailInfo
import kotlinx.serialization.Serializable

@Serializable
data class MyBatteryDetailsUiState (
    val noteList: List<BatteryDetailInfo> = emptyList(),
    val hasNext: Boolean = true,
    val currentPage: Int = 0,
    val pageSize: Int = 10,
)
