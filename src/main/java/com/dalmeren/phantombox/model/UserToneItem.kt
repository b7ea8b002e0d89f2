/*
 * Serializable tone entry linking a character to ToneParam settings, two URLs and tags; tags
 * decode as empty when absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class UserToneItem(
    val characterName: String,
    val id: String,
    val sequence: Int,
    val tagList: List<String> = emptyList(),
    val toneParam: ToneParam,
    val urlPath: String,
    val voiceURL: String
)
