/*
 * Serializable chat mode record: every field defaults to an empty string, so missing keys still
 * decode.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatModeResponse (
    val id : String = "",
    val name : String = "",
    val desc : String = "",
    val tag : String = ""
)
