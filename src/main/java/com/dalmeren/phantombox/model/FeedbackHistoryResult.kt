/*
 * Serializable page of feedback entries; absent keys decode as empty list and hasNext false.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackHistoryResult(
    val list: List<FeedbackInfo> = emptyList(),
    val hasNext: Boolean=false
)
