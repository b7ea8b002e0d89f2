/*
 * Restart reply with a numeric code and message; untyped JSON data defaults to null when absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ChatRestartResponse(
    val code: Int,
    val message: String,
    val data: JsonElement? = null
)
