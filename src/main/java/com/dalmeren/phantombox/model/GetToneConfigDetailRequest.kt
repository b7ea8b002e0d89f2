/*
 * Serializable request holding one required id string; decoding fails when it is absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class GetToneConfigDetailRequest(
    val id: String
)
