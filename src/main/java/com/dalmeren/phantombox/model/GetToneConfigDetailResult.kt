package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails without pitch or speed, which lack defaults; the other fields fall back to null.
 */
@Serializable
data class GetToneConfigDetailResult(
    val name: String? = null,
    val pitch: Float,
    val speed: Float,
    val voice_id: String? = null,
    val timbre_weights: List<TimbreWeightDetail>? = null
) {
    // Builds a config with the standard name, pitch, speed and voice, keeping only the given weights
    constructor(timbre_weights: List<TimbreWeightDetail>?) : this("", 1.0F, 1.25F, "", timbre_weights)
}
