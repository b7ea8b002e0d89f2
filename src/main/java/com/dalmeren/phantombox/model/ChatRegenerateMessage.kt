/*
 * Serializable holder for a single message id, encoded with kotlinx.serialization.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRegenerateMessage(
    val id: String
)
