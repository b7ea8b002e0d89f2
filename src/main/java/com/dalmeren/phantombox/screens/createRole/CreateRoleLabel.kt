/*
 * Serializable role label with defaulted fields, like the person label but without a boolean
 * field.
 */
package com.dalmeren.phantombox.screens.createRole

import kotlinx.serialization.Serializable

@Serializable
data class CreateRoleLabel(
    val id: String = "",
    val name: String = "",
)
