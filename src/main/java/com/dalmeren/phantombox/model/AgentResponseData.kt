/*
 * Serializable response whose data is a required list of speaker and text items.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentResponseData(
    val code: Int,
    val message: String,
    val data: List<AgentResponseItem>
)
