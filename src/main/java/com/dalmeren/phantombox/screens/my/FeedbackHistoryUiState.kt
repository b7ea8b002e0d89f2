/*
 * Holds paged feedback history: items loaded so far, last loaded page number, page size and
 * whether more exist.
 */
package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.model.FeedbackInfo
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackHistoryUiState(
    val feedbackHistoryList: List<FeedbackInfo> = emptyList(),
    val isLoading: Boolean = false,
    val currentPage: Int = 0,
    val pageSize: Int = 10,
    val hasNext: Boolean = false,
)
