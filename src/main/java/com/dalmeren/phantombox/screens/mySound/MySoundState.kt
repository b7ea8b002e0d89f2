/*
 * Serializable record of one saved voice entry: its weighted voice mix, speed, pitch, audio URL,
 * and the row flags for playback and function state.
 */
package com.dalmeren.phantombox.screens.mySound

import com.dalmeren.phantombox.components.SelectedVoice
import kotlinx.serialization.Serializable

@Serializable
data class MySoundState(
    val id: String = "",
    val name: String = "",
    val date: Long = 0,
    val selectedVoices: List<SelectedVoice> = emptyList(),
    val speed: Float = 1.25f,
    val pitch: Int = 0,
    val isPlaying: Boolean = false,
    val functionBool: Boolean = false,
    val voiceURL: String = ""
)
