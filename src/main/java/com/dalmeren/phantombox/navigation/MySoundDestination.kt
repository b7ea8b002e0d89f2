/*
 * Serializable arguments: a required roleId plus an optional soundId, defaulting to null.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MySoundDestination(
    val roleId: String,
    val soundId: String? = null,
)
