/*
 * Serializable destination that requires a roleId and takes an optional soundId, null unless
 * given.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SelectVoiceDestination(
    val roleId: String,
    val soundId: String? = null
)
