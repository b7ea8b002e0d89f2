/*
 * Serializable response envelope with a numeric code and a message that wrap the reply data.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueResponse(
    val code: Int,
    val message: String,
    val data: ChatContinueResponseData
)
