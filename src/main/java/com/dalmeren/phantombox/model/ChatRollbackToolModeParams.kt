/*
 * Serializable parameter carrying one operation type string, which decoding requires because it
 * has no default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRollbackToolModeParams(
    val operationType: String
)
