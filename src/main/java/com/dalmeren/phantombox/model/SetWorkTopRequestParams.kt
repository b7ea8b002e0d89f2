/*
 * Serializable request parameters that pair a work ID with its isTop flag.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SetWorkTopRequestParams(
    val workId: String, val isTop: Boolean
)
