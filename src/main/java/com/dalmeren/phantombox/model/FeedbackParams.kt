/*
 * Serializable feedback payload: text content plus image strings, both defaulting to empty.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackParams(
    val content: String = "",
    val imgList: List<String> = emptyList()
)
