/*
 * Serializable error payload with a code, message and optional log id.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code:String,
    val message: String,
    val logId: Long? = null
)
