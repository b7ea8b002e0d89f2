package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

/**
 * roleId has no default and must always be given; ixdaRixJsonId is optional.
 */
@Serializable
data class IxdaRixDestination(
    val roleId: String,
    val ixdaRixJsonId: String? = null
)
