/*
 * Bundles a character's timbre weights, speed, pitch and optional voice id or voice URL into one
 * serializable request.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveToneConfigRequest(
    val characterId: String,
    val voice_id: String = "",
    val voiceURL: String = "",
    val timbre_weights: List<TimbreWeight>,
    val speed: Float,
    val pitch: Float,
)
