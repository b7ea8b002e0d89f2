/*
 * Serializable id, name and sequence record; every field is required when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class LikePreferences(
    val id: String,
    val name: String,
    val sequence: Int
)
