/*
 * Serializable restart parameters; @Required makes operationType serialize even when it keeps its
 * "restart" default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChatRestartToolModeParams(
    /** 操作类型，固定为 "restart"。 */
    @Required
    val operationType: String = "restart",
)
