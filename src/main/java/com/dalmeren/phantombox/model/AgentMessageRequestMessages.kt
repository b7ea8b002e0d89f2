package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * User message carrying either plain text content or multi-part content.
 */
@Serializable
data class AgentMessageRequestMessages(
    @Required val role: String = "user",
    val content: String? = null,
    val userInputMultiContent: List<MultiContentItem>? = null,
)
