/*
 * Serializable user-update payload holding age range, sex and liked preferences, each nullable.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class UserUpdateRequestParams(
    val ageRange: String?,
    val likePreferencesList: List<UserUpdateLikePreferences>?,
    val sex: String?,
)
