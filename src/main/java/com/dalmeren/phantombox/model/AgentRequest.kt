/*
 * Serializable pairing of common parameters with tool-mode parameters, both required and non-null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentRequest(
    val commonParams: CommonParams,
    val toolModeParams: ToolModeParams
)
