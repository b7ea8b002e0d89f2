/*
 * Immutable, serializable snapshot of the voice mix being edited: the chosen voices, speed, pitch,
 * whether a preview is on, and its cached address.
 */
package com.dalmeren.phantombox.screens.ixdaRix

import com.dalmeren.phantombox.components.SelectedVoice
import kotlinx.serialization.Serializable

@Serializable
data class IxdaRixUiState(
    val selectedVoices: List<SelectedVoice> = emptyList(),
    val speed: Float = 1.25f,
    val pitch: Int = 0,
    val previewBool: Boolean = false,
    val previewUrl: String = "",
)
