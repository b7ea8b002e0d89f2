/*
 * Serializable pair of flags that default to false, so omitted fields decode as off.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TeenagerModeStatus(
    val hasPassword: Boolean = false,
    val teenagerMode: Boolean = false
)
