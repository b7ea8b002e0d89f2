/*
 * Serializable wrapper for a single id; an omitted id decodes as an empty string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCharacterGenerateImgStatusRequest(
    val id: String = ""
)
