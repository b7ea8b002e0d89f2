/*
 * Serializable item tagged by a type string; text and image become null when the input omits them.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class MultiContentItem(
    val type: String,
    val text: String? = null,
    val image: ImageUrl? = null
)
