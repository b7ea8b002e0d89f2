/*
 * Serializable request body pairing an id with an integer isPublic value.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateCharacterPermissionRequestParams(
    val id: String,
    val isPublic: Int
)
