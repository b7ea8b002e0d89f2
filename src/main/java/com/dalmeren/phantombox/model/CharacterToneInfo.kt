/*
 * Serializable record pairing an id with a tone source, both nullable and defaulting to empty.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterToneInfo(
    val id: String? = "",
    val toneSource: String? = ""
)
