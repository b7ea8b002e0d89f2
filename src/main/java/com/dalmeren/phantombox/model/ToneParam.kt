/*
 * Serializable voice settings that pair a voice_id with pitch, speed and optional timbre weights.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ToneParam(
    val pitch: Int,
    val speed: Float,
    // 音色权重列表，使用默认值
    val timbre_weights: List<TimbreWeight> = emptyList(),
    val voice_id: String
)
