/*
 * Serializable request that names an operationType, with CharacterPolishParams and GenImgParams
 * both optional and null by default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ToolModeParams(
    val operationType: String,
    val characterPolishParams: CharacterPolishParams? = null,
    val genImgParams: GenImgParams? = null
)
