/*
 * Serializable request identifiers plus a mode string; all three fields are required when
 * decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class CommonParams(
    val requestId: String,
    val userId: String,
    val mode: String,
) {
    /**
     * The two-argument form fills mode with "tool".
     */
    constructor(requestId: String, userId: String) : this(requestId, userId, "tool")
}
