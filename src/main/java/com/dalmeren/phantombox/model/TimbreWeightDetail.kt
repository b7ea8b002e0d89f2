/*
 * Serializable record pairing a named voice id with an integer weight.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TimbreWeightDetail(
    val name: String,
    val voice_id: String,
    val weight: Int
)
