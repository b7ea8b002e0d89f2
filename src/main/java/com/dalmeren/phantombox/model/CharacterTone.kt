/*
 * Serializable tone record; both fields are nullable with defaults, so null or missing keys
 * decode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterTone(
    val id: String? = "",
    val toneSource: String? = "",
)
