/*
 * Serializable response with a required code and message; data holds JSON of any shape and is null
 * when absent.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ChatRollbackResponse(
    val code: Int,
    val message: String,
    val data: JsonElement? = null,
)
