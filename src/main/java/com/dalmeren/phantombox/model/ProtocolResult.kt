/*
 * Serializable result record whose fields all default to empty, so absent keys still decode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtocolResult(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val content: String = "",
    val `abstract`: String = ""
)
