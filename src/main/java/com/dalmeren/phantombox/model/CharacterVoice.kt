/*
 * Serializable voice entry whose four string fields are non-null and default to empty strings.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterVoice(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val audioUrl: String = ""
)
