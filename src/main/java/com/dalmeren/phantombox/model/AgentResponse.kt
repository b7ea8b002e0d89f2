/*
 * Serializable envelope holding a status code, a message and an optional typed payload.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class AgentResponse<T>(
    val code: Int,
    val message: String,
    val data: T? = null,
) {
    /**
     * Sets code to -1 and leaves data null.
     */
    constructor(message: String) : this(code = -1, message = message)
}
