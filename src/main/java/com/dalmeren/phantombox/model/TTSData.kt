/*
 * Serializable result holding an audio string and an integer status, both of them required.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TTSData(
    val audio: String,
    val status: Int
)
