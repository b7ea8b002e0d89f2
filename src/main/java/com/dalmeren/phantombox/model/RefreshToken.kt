/*
 * Wraps one refresh token string in a serializable data class.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    val refreshToken: String,
)
