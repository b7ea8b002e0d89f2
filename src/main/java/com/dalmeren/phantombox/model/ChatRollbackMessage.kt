/*
 * Serializable chat message; a missing role or content decodes as an empty string.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRollbackMessage(
    val id: String,
    val role: String? = "",
    val content: String? = "",
)
