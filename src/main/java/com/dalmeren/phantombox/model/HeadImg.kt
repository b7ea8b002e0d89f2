/*
 * Serializable image holder whose path falls back to its default when absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class HeadImg(
    val path: String = "",
)
