/*
 * Serializable voice record; every field has a default, so decoding tolerates missing keys.
 */
package com.dalmeren.phantombox.components

import kotlinx.serialization.Serializable

@Serializable
data class VoiceFile(
    val id: String = "",
    val url: String = "",
    val name: String = "",
    val avatarUrl: String = "",
    val tags: List<String> = listOf(),
    val isPlaying: Boolean = false
)
