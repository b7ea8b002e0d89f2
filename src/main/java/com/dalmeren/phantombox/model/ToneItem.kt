/*
 * Serializable tone entry: voice id, title, tags, audio URL and sequence number.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ToneItem(
    val audioUrl: String,
    val sequence: Int,
    val tagList: List<String>,
    val title: String,
    val voiceId: String
)
