/*
 * Serializable pairing of a voice_id with an integer weight; both are required and neither has a
 * default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TimbreWeight(
    val voice_id: String,
    val weight: Int
)
