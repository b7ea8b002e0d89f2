/*
 * Serializable background record; every field defaults to an empty string, so missing keys still
 * decode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterBackground(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String = ""
)
