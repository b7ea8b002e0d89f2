/*
 * Serializable token and refresh token with their expiry times; only userId is optional,
 * defaulting to null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class UserToken(
    val userId: String? = null,
    val token: String,
    val refreshToken: String,
    val expireTime: Long,
    val refreshTokenExpireTime: Long,
)
