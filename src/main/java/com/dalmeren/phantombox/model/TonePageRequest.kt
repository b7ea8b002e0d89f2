/*
 * Serializable request carrying a tag plus skip and take paging values.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class TonePageRequest(
    val tag: String,
    val skip: Int,
    val take: Int
)
