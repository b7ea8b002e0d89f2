/*
 * Serializable holder of a single id, which must be present when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class LikePreferenceInfo(
    val id: String
)
