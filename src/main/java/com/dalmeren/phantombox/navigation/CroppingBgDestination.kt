/*
 * Serializable navigation destination carrying a single file id string and nothing else.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CroppingBgDestination(
    val fileId: String = "",
)
