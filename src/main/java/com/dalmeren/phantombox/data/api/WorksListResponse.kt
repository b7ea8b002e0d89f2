/*
 * Wraps a list of works with a status code and a message, forming the JSON envelope for a works
 * list.
 */
package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorksListResponse(
    @SerialName("code") val code: Int,
    @SerialName("message") val message: String,
    @SerialName("data") val data: List<WorkInfoResponse>
) {
    // Successful response wrapping the given works
    constructor(data: List<WorkInfoResponse>) : this(200, "success", data)
}
