/*
 * Serializable wrapper for a single id; an absent id decodes as an empty string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCharacterByIdForEditRequest(
    val id: String = ""
)
