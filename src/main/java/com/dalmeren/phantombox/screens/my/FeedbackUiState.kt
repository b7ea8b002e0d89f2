/*
 * Holds the feedback text being written and its attached picture URLs.
 */
package com.dalmeren.phantombox.screens.my

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackUiState(var content: String = "", var imageList: List<String> = emptyList())
