/*
 * Pairs an optional voice file with an integer weight, defaulting to 100.
 */
package com.dalmeren.phantombox.components

import kotlinx.serialization.Serializable

@Serializable
data class SelectedVoice(
    val voiceFile: VoiceFile? = null,
    val weight: Int = 100
)
