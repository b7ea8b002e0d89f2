/*
 * Serializable person label; every field has a default, so fields missing from the input take
 * their defaults when decoded.
 */
package com.dalmeren.phantombox.screens.createRole

import kotlinx.serialization.Serializable

@Serializable
data class CreatePersonLabel(
    val id: String = "",
    val name: String = "",
    val customBool: Boolean = false,
)
