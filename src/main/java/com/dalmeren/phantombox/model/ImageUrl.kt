/*
 * Wraps one non-null image URL decoded from the key url.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageUrl(
    @SerialName("url") val url: String
)
