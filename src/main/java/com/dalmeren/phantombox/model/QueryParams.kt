/*
 * Generic serializable wrapper pairing a key with any query info payload.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryParams<T>(
    val smartObjectKey: String = "",
    val queryInfo: T
)
