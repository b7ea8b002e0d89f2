/*
 * Serializable id and URL path pair, each defaulting to an empty string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FileInfo(
    val id: String = "",
    val urlPath: String = ""
)
