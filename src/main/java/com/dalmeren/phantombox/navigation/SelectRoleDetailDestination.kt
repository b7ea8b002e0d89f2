/*
 * Serializable destination carrying one id string, which defaults to empty when not supplied.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SelectRoleDetailDestination(val id: String = "")
