/*
 * Tool-mode parameters whose operation type defaults to "continue".
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatContinueToolModeParams(
    @Required val operationType: String = "continue"
)
