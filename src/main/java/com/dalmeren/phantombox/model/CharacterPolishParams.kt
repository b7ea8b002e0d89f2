/*
 * Serializable character fields plus a polish type; no field has a default, so each is required
 * when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterPolishParams (
    val polishType: String,
    val name: String,
    val sex: String,
    val description: String,
    val setting: String,
    val openingRemarks: String,
    val appearance: String
)
