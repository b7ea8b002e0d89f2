/*
 * Carries one required id with no default, so decoding fails when it is absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class BlackMemberParams(
    val id: String,
)
