/*
 * Serializable destination holding one key string, which defaults to empty when omitted.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SearchDestination(val key: String = "")
