/*
 * Serializable request body carrying only a session id string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateSessionRequestParams(
    val sessionId: String,
)
