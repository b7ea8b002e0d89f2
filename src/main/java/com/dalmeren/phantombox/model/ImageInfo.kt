/*
 * Image id and path, decoded from same-named keys; either value may be null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageInfo(
    @SerialName("id") val id: String?,
    @SerialName("path") val path: String?
)
