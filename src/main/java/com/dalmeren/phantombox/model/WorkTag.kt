/*
 * Serializable value type that wraps a single tag name string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkTag(
    val name: String
)
