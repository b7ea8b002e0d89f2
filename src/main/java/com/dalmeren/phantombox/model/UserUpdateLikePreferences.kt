/*
 * Serializable id-and-name pair for one liked preference in a user update.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class UserUpdateLikePreferences(
    val id: String,
    val name: String
)
