/*
 * Describes one work decoded from JSON, with each property bound to the key of the same name.
 */
package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing or null.
 */
@Serializable
data class WorkInfoResponse(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("authorImage") val authorImage: String,
    @SerialName("author") val author: String,
    @SerialName("introduction") val introduction: String,
    @SerialName("opening") val opening: String,
    @SerialName("image") val image: String
)
