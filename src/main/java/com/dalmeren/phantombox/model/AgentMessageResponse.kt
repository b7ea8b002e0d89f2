/*
 * Serializable response envelope: a numeric code, a message, and content that defaults to null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentMessageResponse(
    val code: Int,
    val message: String,
    val data: AgentMessageResponseContent? = null,
)
