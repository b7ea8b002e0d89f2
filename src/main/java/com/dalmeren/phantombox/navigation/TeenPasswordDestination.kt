package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable destination carrying one type string, which defaults to empty when omitted.
 */
@Serializable
data class TeenPasswordDestination(val type: String = "")
