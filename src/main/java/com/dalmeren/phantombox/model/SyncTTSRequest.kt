/*
 * Serializable request holding text, a voice id, optional timbre weights, and required speed and
 * pitch.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SyncTTSRequest(
    val text: String,
    val voice_id: String = "",
    val timbre_weights: List<TimbreWeight>? = null,
    val speed: Float,
    val pitch: Float
)
