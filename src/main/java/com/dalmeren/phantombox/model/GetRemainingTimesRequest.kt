/*
 * Serializable request whose single tag field falls back to an empty string when missing.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GetRemainingTimesRequest(
    val tag: String = ""
)
